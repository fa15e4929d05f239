package com.alsavo.tourism.base

/**
 * A fragment that an IBackHandler activity can be told is the selected one.
 */
abstract class BackHandledFragment : BaseFragment()
