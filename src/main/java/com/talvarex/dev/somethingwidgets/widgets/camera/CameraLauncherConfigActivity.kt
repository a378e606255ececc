/*
 * Config screen for the camera launcher widget that adds a label setting to the base config
 * screen. The list item shows the saved label from the view model's config state. Tapping it
 * raises a flag that makes DialogsContent show an input dialog. Confirming the dialog saves the
 * entered text through the view model, and the changed config state then updates the list item.
 */
package com.talvarex.dev.somethingwidgets.widgets.camera

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.maxkeppeker.sheets.core.models.base.IconSource
import com.maxkeppeker.sheets.core.models.base.rememberUseCaseState
import com.maxkeppeler.sheets.input.InputDialog
import com.talvarex.dev.somethingwidgets.widgets.base.BaseConfigActivity
import kotlinx.coroutines.flow.asStateFlow
import com.maxkeppeler.sheets.input.models.InputHeader
import com.maxkeppeler.sheets.input.models.InputSelection
import com.maxkeppeler.sheets.input.models.InputTextField
import com.talvarex.dev.somethingwidgets.R
import app.widgets.base.ButtonVariant as ListItemPosition
import app.widgets.base.SettingsListItem

class CameraLauncherConfigActivity : BaseConfigActivity() {

    /**
     * Shared by both composables: the list item's click sets it, DialogsContent reads it, and
     * closing the dialog clears it.
     */
    private val dialogVisible = mutableStateOf(false)
    /**
     * Holds the label as last shown: AdditionalConfigContent writes it on each composition, and
     * DialogsContent reads it as the dialog's starting text.
     */
    private val labelText = mutableStateOf("")

    @Composable
    override fun AdditionalConfigContent(modifier: Modifier) {
        // Collecting the flow as state makes this composable recompose whenever the saved config
        // changes.
        val config = baseViewModel.configState.asStateFlow().collectAsState().value
        // A null or empty counterName falls back to the default label string, so saving "" shows
        // the default label rather than a blank row.
        labelText.value = config.counterName?.takeIf { it.isNotEmpty() } ?: getString(R.string.default_camera_launcher_label)
        Column(
            modifier = modifier,
        ) {
            Spacer(modifier = Modifier.height(12.dp))
            // The click only flips dialogVisible; the dialog itself is composed in DialogsContent,
            // which the base screen hosts.
            SettingsListItem(
                Modifier.clickable { dialogVisible.value = true },
                ListItemPosition.Single,
                stringResource(R.string.label),
                content = { Icon(Icons.Outlined.Edit, contentDescription = null) }
            ) {
                // One line with an ellipsis keeps a long label from growing the row.
                Text(
                    text = labelText.value,
                    style = MaterialTheme.typography.bodyLarge,
                    color = MaterialTheme.colorScheme.onSurface,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    }

    @OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
    @Composable
    override fun DialogsContent(modifier: Modifier) {
        if (dialogVisible.value) {
            val value = labelText.value
            val header = InputHeader(title = stringResource(R.string.label), icon = IconSource(Icons.Outlined.Edit))
            val colors = TextFieldDefaults.colors(
                focusedTextColor = MaterialTheme.colorScheme.primary,
                unfocusedTextColor = MaterialTheme.colorScheme.onBackground,
                focusedContainerColor = MaterialTheme.colorScheme.surface,
                unfocusedContainerColor = MaterialTheme.colorScheme.surfaceDim,
                focusedIndicatorColor = MaterialTheme.colorScheme.primary,
            )
            // The change listener does nothing, so typed text is read only on confirm through the
            // "label" key, which must match the key read in onPositiveClick.
            val textFields = listOf(InputTextField(text = value, changeListener = { }, colors = colors, key = "label", header = header))
            // Input dialog for the launcher label, hidden again when closed
            val state = rememberUseCaseState(visible = true, onCloseRequest = { dialogVisible.value = false })
            // A missing "label" entry becomes an empty string, which AdditionalConfigContent then
            // shows as the default label.
            InputDialog(state, InputSelection(textFields, onPositiveClick = { result -> baseViewModel.saveCounterName(result.getString("label").orEmpty()) }))
        }
    }

}
