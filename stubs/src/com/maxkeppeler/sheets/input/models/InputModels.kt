/*
 * Stand-in for the input models of sheets-compose-dialogs' "input" module (not served by the
 * registry): only the members this app calls.
 */
package com.maxkeppeler.sheets.input.models

import android.os.Bundle
import androidx.compose.material3.TextFieldColors
import com.maxkeppeker.sheets.core.models.base.IconSource

/** A title and icon above an input. */
class InputHeader(val title: String, val icon: IconSource? = null)

/** One text field of the dialog; its text is returned under key. */
class InputTextField(
    val text: String? = null,
    val changeListener: (String?) -> Unit = {},
    val colors: TextFieldColors? = null,
    val key: String,
    val header: InputHeader? = null,
)

/** The dialog's inputs and what a confirmation does with their values, keyed by InputTextField.key. */
class InputSelection(
    val input: List<InputTextField>,
    val onPositiveClick: (Bundle) -> Unit,
)
