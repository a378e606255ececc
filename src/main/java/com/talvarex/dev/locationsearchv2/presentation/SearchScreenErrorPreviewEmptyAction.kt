/*
 * A no-argument callback with an empty body that does nothing.
 */
package com.talvarex.dev.locationsearchv2.presentation

private val SearchScreenErrorPreviewEmptyAction = fun() { }
