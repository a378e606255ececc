/*
 * A content-type function that ignores its argument and always returns null.
 */
package com.talvarex.dev.locationsearchv2.presentation

internal val CachedResultsNullContentType =
    fun(item: Any?): Nothing? = null
