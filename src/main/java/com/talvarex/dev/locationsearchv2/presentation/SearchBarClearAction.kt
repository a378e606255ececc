/*
 * Builds a no-argument callback that resets the search field: it drops focus, empties the shared
 * text state, then reports an empty query through onTextChange.
 */
package com.talvarex.dev.locationsearchv2.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.input.TextFieldValue

private fun SearchBarClearAction(
    focusManager: FocusManager,
    onTextChange: (String) -> Unit,
    textState: MutableState<TextFieldValue>
) = fun() {
    focusManager.clearFocus()
    textState.value = TextFieldValue("")
    onTextChange("")
}
