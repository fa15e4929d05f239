/*
 * Models a place category decoded from JSON, with its title and description chosen per read
 * through LocaleHelper and its color text parsed into an Android color int.
 */
package com.alsavo.tourism.data.entities

import android.graphics.Color

import com.alsavo.tourism.data.LocaleHelper
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PlaceCategory(
    @SerializedName("id") var id: String,
    @SerializedName("title_en") var titleEn: String?,
    @SerializedName("title_uk") var titleUk: String?,
    @SerializedName("description_en") var descriptionEn: String?,
    @SerializedName("description_uk") var descriptionUk: String?,
    @SerializedName("color") var color: String,
    @SerializedName("order") var order: Int = 0,
    @SerializedName("updated_at") val updatedAt: String,
    @SerializedName("deleted_at") val deleted_at: String?
) : Comparable<PlaceCategory>, Serializable {

    var url: String? = null

    // Higher order first
    override fun compareTo(other: PlaceCategory): Int {
        // Negating the Int comparison puts order 5 ahead of order 2; equal orders give 0.
        return -order.compareTo(other.order)
    }

    val title: String?
        get() = LocaleHelper.getTextByLanguage(titleEn, titleUk)

    val description: String?
        get() = LocaleHelper.getTextByLanguage(descriptionEn, descriptionUk)

    /**
     * Parses on every access; Color.parseColor accepts forms like "#FF0000" and throws
     * IllegalArgumentException on text it cannot parse.
     */
    val parsedColor get() = Color.parseColor(color)
}
