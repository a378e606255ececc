/*
 * A text callback that ignores the string it is given.
 */
package com.talvarex.dev.locationsearchv2.presentation

private val SearchScreenErrorPreviewEmptyText = fun(it: String) { }
