/*
 * Per-entity sync result callbacks; both default to no-ops, so implementers override only what
 * they need.
 */
package com.alsavo.tourism.data

interface OnSyncListener {
    fun onSynced(entity: Entities, updatedAt: String) {}
    fun onNotSynced(entity: Entities, throwable: Throwable? = null) {}
}
