/*
 * A location callback that ignores its argument and has no effect.
 */
package com.talvarex.dev.locationsearchv2.presentation

import com.talvarex.dev.locationsearch.domain.model.Location

private val SearchResultRowPreviewItemDelete = fun(it: Location) { }
