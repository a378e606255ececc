/*
 * A text callback whose body is empty, so input is dropped.
 */
package com.talvarex.dev.locationsearchv2.presentation

private val SearchScreenIdlePreviewEmptyText = fun(it: String) { }
