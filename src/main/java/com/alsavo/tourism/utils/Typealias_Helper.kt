/*
 * Names the function types used as callbacks: item handlers receive data, parent and positions,
 * and ComplexHandler returns a Boolean result.
 */
package com.alsavo.tourism.utils

import android.view.View

typealias Handler = (data: Any?, parent: Any?, layoutPosition: Int, adapterPosition: Int) -> Unit
typealias ComplexHandler = (data: Any?, parent: Any?, layoutPosition: Int, adapterPosition: Int, view: View) -> Boolean
typealias SimpleHander = (data: Any?, parent: Any?, position: Int, view: View) -> Unit
typealias NoArgCallback = () -> Boolean?

typealias ActivityResultCallback = () -> Unit
