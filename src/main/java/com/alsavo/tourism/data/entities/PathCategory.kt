/*
 * Holds a path category as Gson reads it from JSON, with its title and description chosen by
 * language through LocaleHelper and its color string parsed for Android.
 */
package com.alsavo.tourism.data.entities

import android.graphics.Color

import com.alsavo.tourism.data.LocaleHelper
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PathCategory(
    @SerializedName("id")
    var id: String,
    @SerializedName("title_en")
    var titleEn: String?,
    @SerializedName("title_uk")
    var titleUk: String?,
    @SerializedName("description_en")
    var descriptionEn: String?,
    @SerializedName("description_uk")
    var descriptionUk: String?,
    @SerializedName("color")
    var color: String,
    @SerializedName("order")
    var order: Int = 0,
    @SerializedName("updated_at")
    val updatedAt: String,
    @SerializedName("deleted_at")
    val deleted_at: String?,
) : Comparable<PathCategory>, Serializable {

    var url: String? = null

    /**
     * The comparison is negated, so higher order values sort first: orders 1 and 3 give 3, then 1.
     */
    override fun compareTo(other: PathCategory): Int = -order.compareTo(other.order)


    val title: String?
        get() = LocaleHelper.getTextByLanguage(titleEn, titleUk)

    val description: String?
        get() = LocaleHelper.getTextByLanguage(descriptionEn, descriptionUk)

    /**
     * Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException on
     * unknown strings.
     */
    val parsedColor: Int
        get() = Color.parseColor(color)
}
