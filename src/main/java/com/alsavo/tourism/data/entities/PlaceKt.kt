package com.alsavo.tourism.data.entities

/**
 * Null receiver gives false; matching ignores case, so "Lviv" contains "LV".
 */
fun String?.notNullAndContain(string: String) = this?.contains(string, true) ?: false
