/*
 * Stand-in for InputDialog of sheets-compose-dialogs' "input" module (not served by the registry):
 * an alert dialog with one text field per input; OK hands the texts to onPositiveClick.
 */
package com.maxkeppeler.sheets.input

import android.os.Bundle
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.maxkeppeker.sheets.core.models.base.UseCaseState
import com.maxkeppeler.sheets.input.models.InputSelection

@Composable
fun InputDialog(state: UseCaseState, selection: InputSelection) {
    val texts = remember { selection.input.map { mutableStateOf(it.text.orEmpty()) } }
    // Only the first input's header is drawn, as the dialog's icon and title; sheets' own dialog
    // shows each input's header with its field.
    val header = selection.input.firstOrNull()?.header
    AlertDialog(
        onDismissRequest = { state.finish() },
        icon = header?.icon?.imageVector?.let { { Icon(it, contentDescription = null) } },
        title = header?.let { { Text(it.title) } },
        text = {
            Column {
                selection.input.forEachIndexed { i, field ->
                    TextField(
                        value = texts[i].value,
                        onValueChange = { texts[i].value = it; field.changeListener(it) },
                        colors = field.colors ?: TextFieldDefaults.colors(),
                        singleLine = true,
                    )
                }
            }
        },
        confirmButton = {
            TextButton(onClick = {
                val result = Bundle()
                selection.input.forEachIndexed { i, field -> result.putString(field.key, texts[i].value) }
                selection.onPositiveClick(result)
                state.finish()
            }) { Text(stringResource(android.R.string.ok)) }
        },
        dismissButton = {
            TextButton(onClick = { state.finish() }) { Text(stringResource(android.R.string.cancel)) }
        },
    )
}
