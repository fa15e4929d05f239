/*
 * Returns the Ukrainian text when the app context's language check passes, else the English text,
 * turning null into an empty string.
 */
package com.alsavo.tourism.data

import com.alsavo.tourism.App
import com.alsavo.tourism.view.paths._isUkrainianOrRussian

object LocaleHelper {
    fun getTextByLanguage(en: String?, uk: String?): String {
        return if (App.context._isUkrainianOrRussian()) {
            uk._toString()
        } else {
            en._toString()
        }
    }
}

internal fun String?._toString(): String = this ?: ""
