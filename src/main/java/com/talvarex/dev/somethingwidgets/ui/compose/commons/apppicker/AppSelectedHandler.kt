/*
 * Hands the query to UpdateSearchQueryAction on a Default-dispatcher coroutine, off the main
 * thread; the call returns at once without waiting.
 */
package com.talvarex.dev.somethingwidgets.ui.compose.commons.apppicker

import androidx.lifecycle.viewModelScope
import app.picker.ui.AppSelectorViewModel
import app.picker.ui.UpdateSearchQueryAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun AppSelectorViewModel.updateSearchQuery(query: String) {
    viewModelScope.launch(Dispatchers.Default) { UpdateSearchQueryAction(this@updateSearchQuery, query) }
}
