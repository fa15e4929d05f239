/*
 * Reports whether the device is offline by delegating to NetworkUtil.
 */
package com.alsavo.tourism.utils

import android.content.Context

object ConnectivityUtil {

    fun isDisconnected(context: Context): Boolean = NetworkUtil.isNetworkDisconnected(context)
}
