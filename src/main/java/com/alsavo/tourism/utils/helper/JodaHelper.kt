package com.alsavo.tourism.utils.helper

import android.annotation.SuppressLint

/**
 * This object has no members. The annotation only silences the lint date-format warning.
 */
@SuppressLint("SimpleDateFormat")
object JodaHelper
