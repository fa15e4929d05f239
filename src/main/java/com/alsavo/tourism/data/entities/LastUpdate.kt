package com.alsavo.tourism.data.entities

/**
 * When a table was last synced: modelType is the table name, updatedAt the moment sent as
 * updated_at_from on the next sync.
 */
data class LastUpdate(
    var modelType: String,
    var updatedAt: String
)
