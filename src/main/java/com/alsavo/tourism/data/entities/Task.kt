/*
 * Holds a task tied to a path, named for Gson JSON mapping, and sorts tasks by comparing their
 * updatedAt strings as text.
 */
package com.alsavo.tourism.data.entities

import android.view.View
import com.alsavo.tourism.utils.helper._toFullDateTime
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import org.joda.time.DateTime

data class Task(
    @SerializedName("path_id")
    var pathId: String?,
    @SerializedName("title_en")
    var titleEn: String?,
    @SerializedName("title_uk")
    var titleUk: String? = null,
    @SerializedName("running")
    var isTracking: Boolean = false,
    @SerializedName("updated_at")
    var updatedAt: String = DateTime.now()._toFullDateTime()
) : Comparable<Task>, Serializable {
    /**
     * Declared in the body rather than the constructor, so id is left out of the data class
     * equals, hashCode, toString and copy.
     */
    @SerializedName("id")
    var id: Int = 0

    var visibility = View.GONE

    // Most recently updated tasks come first
    override fun compareTo(other: Task): Int = -updatedAt.compareTo(other.updatedAt)

    var path: Path? = null
}
