/*
 * Holds one recorded map point: latitude, longitude, an optional task link and a creation time in
 * epoch milliseconds. Its names are mapped for Gson JSON, and it is packed into and read back from
 * an Android Parcel so it can pass between components.
 */
package com.alsavo.tourism.data.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime
import org.osmdroid.util.GeoPoint

data class Waypoint(
    @SerializedName("latitude")
    var lat: Double,
    @SerializedName("longitude")
    var lng: Double,
    @SerializedName("task_id")
    var taskId: Int? = null,
    @SerializedName("created_at")
    var createdAt: Long = DateTime.now().millis
) : Parcelable {
    /**
     * Kept in the body, so id is not part of equals or copy and must be restored separately from
     * the parcel.
     */
    @SerializedName("id")
    var id: Int = 0

    /**
     * Builds a new GeoPoint on each read, so it always reflects the current lat and lng.
     */
    val geoPoint: GeoPoint
        get() = GeoPoint(lat, lng)

    /**
     * Reads fields in the exact order writeToParcel writes them, with id last; changing the order
     * on one side only misreads every later value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readLong()
    ) {
        id = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(lat)
        parcel.writeDouble(lng)
        // writeValue is used instead of writeInt so that a null taskId survives and readValue
        // gives null back.
        parcel.writeValue(taskId)
        parcel.writeLong(createdAt)
        parcel.writeInt(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Waypoint> {
        override fun createFromParcel(parcel: Parcel): Waypoint {
            return Waypoint(parcel)
        }

        override fun newArray(size: Int): Array<Waypoint?> {
            return arrayOfNulls(size)
        }
    }
}
