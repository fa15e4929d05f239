@file:JvmName("TrackingActivityKt")

package com.alsavo.tourism.base

/**
 * Matched in onRequestPermissionsResult; results carrying any other code are ignored there.
 */
val REQUEST_PERMISSIONS_REQUEST_CODE = 34
val TAG: String = "TrackingActivity"
