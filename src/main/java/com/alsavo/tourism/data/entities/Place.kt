/*
 * Models a tourist place decoded from JSON by Gson key names, with English and Ukrainian text
 * pairs resolved to one language on every read through LocaleHelper. It also orders places by
 * update text, matches them against search text, and turns its Location into Google Maps and
 * osmdroid points.
 */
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
     * Holds an Android View visibility constant, starting at View.GONE.
     */
    var visibility: Int = View.GONE

    // Newest first
    override fun compareTo(other: Place): Int {
        // Negates a plain string comparison, so ordering is lexicographic on the raw updatedAt
        // text: "b" sorts ahead of "a".
        return -updatedAt.compareTo(other.updatedAt)
    }

    /**
     * Matches when the localized title or subtitle contains the query ignoring case; a null title
     * or subtitle counts as no match.
     */
    fun isContain(string: String): Boolean {
        return title.notNullAndContain(string.toLowerCase()) || subTitle.notNullAndContain(string)
    }

    val title: String?
        get() = LocaleHelper.getTextByLanguage(titleEn, titleUk)

    val subTitle: String?
        get() = LocaleHelper.getTextByLanguage(subtitleEn, subtitleUk)

    val description: String?
        get() = LocaleHelper.getTextByLanguage(descriptionEn, descriptionUk)

    fun getLatLng(): LatLng {
        return location._toLatLng()
    }

    fun _toGeoPoint(): GeoPoint {
        return GeoPoint(location.lat, location.lng)
    }

    /**
     * Splits on commas and takes the first entry, so "111,222" gives "111"; null phones gives
     * null.
     */
    val firstPhone get() = phones?.split(",")?.getOrNull(0)
}

/**
 * Case-insensitive contains that yields false instead of throwing when the receiver is null.
 */
fun String?.notNullAndContain(string: String) = this?.contains(string, true) ?: false
