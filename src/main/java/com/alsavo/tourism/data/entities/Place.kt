package com.alsavo.tourism.data.entities

import android.view.View

import com.alsavo.tourism.data.LocaleHelper
import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName

import java.io.Serializable

import org.osmdroid.util.GeoPoint

data class Place(
    @SerializedName("id") var id: String,
    @SerializedName("hidden") var hidden: Boolean = false,
    @SerializedName("category_id") val categoryId: String?,
    @SerializedName("title_en") var titleEn: String?,
    @SerializedName("title_uk") var titleUk: String? = null,
    @SerializedName("description_en") var descriptionEn: String? = null,
    @SerializedName("description_uk") var descriptionUk: String? = null,
    @SerializedName("subtitle_en") var subtitleEn: String? = null,
    @SerializedName("subtitle_uk") var subtitleUk: String? = null,
    @SerializedName("location") var location: Location,
    @SerializedName("phones") var phones: String? = null,
    @SerializedName("website") var website: String? = null,
    @SerializedName("address_en") var addressEn: String? = null,
    @SerializedName("address_uk") var addressUk: String? = null,
    @SerializedName("order") var order: Int = 0,
    @SerializedName("updated_at") val updatedAt: String,
    @SerializedName("deleted_at") val deleted_at: String?
) : Comparable<Place>, Serializable {
    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore it.
     */
    var visibility: Int = View.GONE

    // Newest first
    override fun compareTo(other: Place): Int {
        // Strings compare lexically, so newest-first holds only while every updatedAt shares one
        // sortable format; negating flips ascending to descending.
        return -updatedAt.compareTo(other.updatedAt)
    }

    fun isContain(string: String): Boolean {
        // Both checks ignore case through notNullAndContain; a null title or subtitle just fails
        // its half.
        return getTitle().notNullAndContain(string.toLowerCase()) || getSubTitle().notNullAndContain(string)
    }

    fun getTitle(): String? {
        return LocaleHelper.getTextByLanguage(titleEn, titleUk)
    }

    fun getSubTitle(): String? {
        return LocaleHelper.getTextByLanguage(subtitleEn, subtitleUk)
    }

    fun getDescription(): String? {
        return LocaleHelper.getTextByLanguage(descriptionEn, descriptionUk)
    }

    fun getLatLng(): LatLng {
        return location._toLatLng()
    }

    fun _toGeoPoint(): GeoPoint {
        return GeoPoint(location.lat, location.lng)
    }

    /**
     * Takes the text before the first comma, untrimmed: "111, 222" gives "111"; null phones gives
     * null.
     */
    fun getFirstPhone() = phones?.split(",")?.getOrNull(0)
}
