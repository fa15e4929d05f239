/*
 * Turns a Location into a JSON string and back with Gson, creating a fresh Gson instance on each
 * call.
 */
package com.alsavo.tourism.data.local.database

import com.alsavo.tourism.data.entities.Location
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class Converters {
    fun locationFromJson(value: String): Location {
        // The anonymous TypeToken subclass captures Location as a runtime Type for Gson.
        val type = object : TypeToken<Location>() {}.type
        return Gson().fromJson(value, type)
    }

    fun locationToJson(location: Location): String {
        return Gson().toJson(location)
    }
}
