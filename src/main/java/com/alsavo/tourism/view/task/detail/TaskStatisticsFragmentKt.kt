@file:JvmName("TaskStatisticsFragmentKt")

package com.alsavo.tourism.view.task.detail

import android.content.Context

import com.alsavo.tourism.view.paths._isUkrainianOrRussian

import org.joda.time.DateTime
import org.joda.time.Period
import org.joda.time.PeriodType
import org.joda.time.format.PeriodFormatterBuilder

/**
 * The value is elapsed milliseconds. Only days, hours and minutes are printed, so seconds are
 * dropped.
 */
fun Long._toElapsed(context: Context): String {
    val daysHours = PeriodFormatterBuilder()
        .appendDays()
        .appendSuffix("d")
        .appendSeparator(" ")
        .appendHours()
        .appendSuffix("h")
        .appendSeparator(" ")
        .appendMinutes()
        .appendSuffix("m")
        .appendSeparator(" ")
        .printZeroNever()
        .toFormatter()

    // The period is measured from now, so day lengths follow the current calendar.
    val start = DateTime.now()
    val end = DateTime(start.millis + this)
    val period = Period(start, end, PeriodType.dayTime())

    val value = daysHours.print(period)

    // For example, 5,400,000 ms formats as "1h 30m" and becomes "1 h 30 m" in English.
    return if (context._isUkrainianOrRussian()) {
        value
            .replace("d", " д")
            .replace("h", " г")
            .replace("m", " х")
    } else {

        value
            .replace("d", " d")
            .replace("h", " h")
            .replace("m", " m")

    }

}
