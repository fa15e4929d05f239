/*
 * Adds extension conversions between milliseconds and whole seconds, and between Joda DateTime
 * values and full ISO-8601 date-time strings.
 */
package com.alsavo.tourism.utils.helper

import android.annotation.SuppressLint
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

@SuppressLint("SimpleDateFormat")
object JodaHelper

/**
 * Integer division truncates, so 1999 ms gives 1 s.
 */
fun Long._toSeconds(): Int {
    return (this / 1000).toInt()
}

fun DateTime._toFullDateTime(): String {
    return ISODateTimeFormat.dateTime().print(this.millis)
}

fun String._toDateTime(): DateTime {
    return DateTime.parse(this, ISODateTimeFormat.dateTime())
}

fun Int._toMillis() = this *1000L
