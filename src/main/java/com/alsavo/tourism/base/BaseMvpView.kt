package com.alsavo.tourism.base

import android.net.Uri

/**
 * Gives the last path segment, or "" when the Uri has no path; a path ending in "/" also gives "".
 */
fun Uri._getName(): String {
    return this.path?.split("/")?.last() ?: ""
}
