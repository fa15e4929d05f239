/*
 * Links a path to a place by their ids; id stays outside equals and hashCode.
 */
package com.alsavo.tourism.data.entities

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PathPlace(
    @SerializedName("path_id")
    var pathId: String,
    @SerializedName("place_id")
    var placeId: String
) : Serializable {
    @SerializedName("id")
    var id: Int = 0
}
