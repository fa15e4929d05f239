/*
 * Holds one tour path as Gson reads it from JSON, and resolves its English and Ukrainian text to
 * the current language through LocaleHelper. The local file is the last segment of path, placed
 * under App.fileStorage. The location is kept in lat and lng, where 0,0 means no location is set.
 */
package com.alsavo.tourism.data.entities

import android.view.View

import com.alsavo.tourism.App
import com.alsavo.tourism.data.LocaleHelper
import com.google.gson.annotations.SerializedName

import java.io.File
import java.io.Serializable

import org.osmdroid.util.GeoPoint

data class Path(
    @SerializedName("id")
    var id: String,
    @SerializedName("category_id")
    val categoryId: String,
    @SerializedName("title_en")
    var titleEn: String?,
    @SerializedName("title_uk")
    var titleUk: String?,
    @SerializedName("subtitle_en")
    var subtitleEn: String?,
    @SerializedName("subtitle_uk")
    var subtitleUk: String?,
    @SerializedName("description_en")
    var descriptionEn: String?,
    @SerializedName("description_uk")
    var descriptionUk: String?,
    @SerializedName("length")
    var length: Int,
    @SerializedName("order")
    var order: Int = 0,
    @SerializedName("path")
    var path: String?,
    @SerializedName("updated_at")
    val updatedAt: String,
    @SerializedName("deleted_at")
    val deleted_at: String?,
    var lat: Double = 0.0,
    var lng: Double = 0.0,
) : Comparable<Path>, Serializable {

    /**
     * Download progress, compared against 100 by downloaded.
     */
    var download = 0

    var visibility = View.GONE

    // A download value of 100 marks the file as fully downloaded
    val downloaded: Boolean
        get() = download == 100


    /**
     * The comparison is negated, so paths sort in descending order of the updatedAt text: "b"
     * sorts before "a".
     */
    override fun compareTo(other: Path): Int = -updatedAt.compareTo(other.updatedAt)

    fun isContain(string: String) = title.notNullAndContain(string) || subTitle.notNullAndContain(string)

    fun getDistanceTo(geoPoint: GeoPoint): Int? {
        // Returns null when no location is set; otherwise osmdroid's distance in meters, truncated
        // to an Int.
        return (this.geoPoint ?: return null).distanceToAsDouble(geoPoint).toInt()
    }

    val title: String?
        get() = LocaleHelper.getTextByLanguage(titleEn, titleUk)

    val subTitle: String?
        get() = LocaleHelper.getTextByLanguage(subtitleEn, subtitleUk)
    val description: String?
        get() = LocaleHelper.getTextByLanguage(descriptionEn, descriptionUk)

    val fileName: String?
        get() = this.path?.split("/")?.lastOrNull()

    val file: File?
        get() = fileName?.let {
            File(App.fileStorage, it)
        }


    val geoPoint: GeoPoint?
        get() {
            // Because 0,0 marks an unset location, a point exactly at that coordinate also reads
            // as null.
            if (lat == 0.0 && lng == 0.0) return null
            return GeoPoint(lat, lng)
        }

    fun setGeoPoint(geoPoint: GeoPoint) {
        this.lat = geoPoint.latitude
        this.lng = geoPoint.longitude
    }


}
