/*
 * Divides by four, truncating toward zero, so 9 gives 2 and -9 gives -2.
 */
package com.talvarex.dev.locationsearchv2.presentation

private val IndexQuarter = fun(index: Int): Int = index / 4
