/*
 * Opens the app's shared preferences in multi-process mode, lets callers wipe every key, and
 * builds Gson Types for reified generics.
 */
package com.alsavo.tourism.data.local

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.reflect.TypeToken

class PrefHelper(val context: Context) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences("com.alsavo.tourism", Context.MODE_MULTI_PROCESS)

    companion object

    fun clear() {
        // apply updates memory at once and writes to disk in the background.
        preferences.edit().clear().apply()
    }

    inline fun <reified T> genericType() = object : TypeToken<T>() {}.type
}
