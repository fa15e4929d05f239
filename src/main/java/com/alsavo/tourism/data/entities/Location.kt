package com.alsavo.tourism.data.entities

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Location(
    @SerializedName("lat") var lat: Double,
    @SerializedName("lng") var lng: Double,
    var pathId: String? = null
) : Serializable {
    /**
     * Declared in the body, so equals and hashCode ignore id.
     */
    var id: Int = 0

    fun _toLatLng(): LatLng = LatLng(lat, lng)
}
