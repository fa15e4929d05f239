/*
 * Defines fixed integer codes inside a nested RequestCode object; as const values they are inlined
 * at compile time wherever callers compare against them.
 */
package com.alsavo.tourism.utils.constants

object Constants {

    object RequestCode {
        const val CATEGORIES = 201
        const val LOCATIONS = 202
        const val AUTOCOMPLETE = 203
        const val SELECT_CATEGORY = 204
        const val PERMISSION_LOCATION = 205
        const val SEND_QR = 206
        const val TENDER_CUSTOMER = 207
        const val CREATE_TENDER = 208
        const val COPY_TENDER = 209
        const val CREATE_OFFER = 210
        const val COPY_OFFER = 211
        const val OFFER_CONTRACTOR = 212
        const val TENDER_CONTRACTOR = 213
        /**
         * The codes jump from 213 to 221 here, and all sixteen values remain distinct.
         */
        const val PATH = 221
        const val PLACE = 222
        const val TASK = 223
    }

}
