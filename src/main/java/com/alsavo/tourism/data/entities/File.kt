package com.alsavo.tourism.data.entities

import com.google.gson.annotations.SerializedName

/**
 * A photo or document attached to a record; modelType names the owner's kind and modelId its id.
 */
data class File(
    @SerializedName("id") var id: String,
    @SerializedName("hidden") var hidden: Boolean,
    @SerializedName("model_type") var modelType: String,
    @SerializedName("model_id") var modelId: String,
    @SerializedName("url") var url: String,
    @SerializedName("order") var order: Int,
    @SerializedName("updated_at") val updatedAt: String,
    @SerializedName("deleted_at") val deleted_at: String?
)
