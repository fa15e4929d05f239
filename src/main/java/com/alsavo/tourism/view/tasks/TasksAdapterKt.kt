package com.alsavo.tourism.view.tasks

/**
 * Distinct view type ids; any other type inflates the empty gone layout.
 */
internal const val VIEW_TYPE_CATEGORY = 1
internal const val VIEW_TYPE_ITEM = 2
internal const val VIEW_TYPE_GONE = 3
