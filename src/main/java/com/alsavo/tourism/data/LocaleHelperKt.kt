@file:JvmName("LocaleHelperKt")

package com.alsavo.tourism.data

/**
 * Turns null into an empty string, so callers always get a non-null String.
 */
internal fun String?._toString(): String = this ?: ""
