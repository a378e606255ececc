/*
 * Accepts a location and does nothing with it or anything else.
 */
package com.talvarex.dev.locationsearchv2.presentation

import com.talvarex.dev.locationsearch.domain.model.Location

private val SearchResultRowPreviewItemSelected = fun(it: Location) { }
