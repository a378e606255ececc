/*
 * Builds the extra configuration controls for the single-app text widget: a row that opens an app
 * picker, and a text field for the name the widget shows. The picker's result is written into the
 * base view model's configuration state, and a new package there reloads the app's display name
 * during composition. That name then replaces the text field's contents, which are saved back
 * through the view model whenever they are non-blank. A custom name already saved is kept on the
 * first composition and is only overwritten once the user picks another app.
 */
package com.talvarex.dev.somethingwidgets.widgets.folder.single.text

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.launch
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.talvarex.dev.somethingwidgets.widgets.base.BaseConfigActivity
import app.widgets.base.ButtonVariant as CornerPosition
import app.widgets.base.SettingsListItem
import kotlinx.coroutines.flow.asStateFlow
import app.picker.ui.AppInfoLoader
import app.picker.ui.AppSelectorContract
import app.ui.main.StringResIds
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.main.DrawableResources

/**
 * Configuration activity for Single App Text Widget.
 */
class SingleAppTextConfigActivity : BaseConfigActivity() {

    /**
     * Registered as a field initializer, so it exists before the activity starts, as the Activity
     * Result API requires; launching it with Unit opens the picker and routes the chosen package
     * to onAppSelected.
     */
    private val launcher: ActivityResultLauncher<Unit> =
        registerForActivityResult(AppSelectorContract()) { result -> onAppSelected(result) }

    @Composable
    override fun AdditionalConfigContent(modifier: Modifier) {
        // Emits the base class's controls first, so they appear above the ones added here.
        super.AdditionalConfigContent(modifier)

        // Collected as Compose state so that a new configuration, such as the one onAppSelected
        // writes, recomposes this content and rekeys appInfo below.
        val configuration by baseViewModel.configState.asStateFlow()
            .collectAsState()

        // True until the app name has been applied for the first time
        val hasAppSelected = remember { mutableStateOf(true) }

        // Get app name
        val defaultAppName = getString(StringResIds.select_app)
        // Seeded only once from the saved name, because this remember has no key; later
        // configuration changes reach the field only through the appInfo effect.
        val inputText = remember { mutableStateOf(configuration.counterName.orEmpty().ifBlank { defaultAppName }) }

        // Load app info
        val appInfo = remember(configuration.appPackageName) {
            // Runs synchronously during composition, but only when the package changes; an empty
            // or unknown package yields null, and the select-app prompt is used as the label
            // instead.
            val info = AppInfoLoader.loadAppInfo(applicationContext, configuration.appPackageName.orEmpty())
            info?.name ?: applicationContext.getString(StringResIds.select_app)
        }

        // Show the app name; on the first run a custom text is kept
        LaunchedEffect(appInfo) {
            // On the first run hasAppSelected is true, so only the default prompt is replaced and
            // a saved name such as Mail survives. After that the flag is false and every new
            // appInfo overwrites the field, so picking another app replaces Mail with that app's
            // name.
            if (inputText.value == defaultAppName || !hasAppSelected.value) {
                inputText.value = appInfo
            }
            hasAppSelected.value = false
        }

        Spacer(modifier = Modifier.height(12.dp))

        // App Selection Item
        SettingsListItem(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { launcher.launch() },
            position = CornerPosition.Single,
            label = appInfo,
            content = { appStoreIcon() },
            action = { selectAppText(); chevronIcon() }
        )

        Spacer(modifier = Modifier.height(12.dp))

        // Text Input Field
        val isError = remember { mutableStateOf(false) }
        // The shared interaction source lets the label recolour itself while the field has focus.
        val interactionSource = remember { MutableInteractionSource() }
        val isFocused = interactionSource.collectIsFocusedAsState()

        // Sync input text to config
        LaunchedEffect(inputText.value) {
            // Blank text is never saved, so the configuration keeps the last non-blank name while
            // the error message is shown.
            if (inputText.value.isNotBlank()) {
                baseViewModel.saveCounterName(inputText.value)
            }
        }

        // Edits only update local state and the error flag; saving happens in the effect above
        // whenever inputText changes.
        OutlinedTextField(
            modifier = Modifier.fillMaxWidth(),
            value = inputText.value,
            onValueChange = { newValue ->
                inputText.value = newValue
                isError.value = newValue.isBlank()
            },
            label = { setAppNameLabel(isFocused = isFocused) },
            supportingText = { inputError(isError) },
            isError = isError.value,
            interactionSource = interactionSource,
            colors = OutlinedTextFieldDefaults.colors(
                focusedContainerColor = MaterialTheme.colorScheme.surface,
                unfocusedContainerColor = MaterialTheme.colorScheme.surface.copy(.5f),
                errorContainerColor = MaterialTheme.colorScheme.surface,
                focusedTextColor = MaterialTheme.colorScheme.onSurface,
                unfocusedTextColor = MaterialTheme.colorScheme.onSurface,
                focusedBorderColor = Color(0xFF619B8A),
                unfocusedBorderColor = Color(0x80619B8A),
                unfocusedLabelColor = Color(0xFF619B8A),
                focusedLabelColor = Color(0xFF619B8A),
                disabledLabelColor = Color(0xFF619B8A),
            ),
            shape = RoundedCornerShape(
                topStart = CornerPosition.Single.topStart,
                topEnd = CornerPosition.Single.topEnd,
                bottomStart = CornerPosition.Single.bottomStart,
                bottomEnd = CornerPosition.Single.bottomEnd
            )
        )
    }

    /**
     * The picked app's package becomes the widget's app; a cancelled picker changes nothing.
     */
    private fun onAppSelected(packageName: String?) {
        packageName ?: return
        // Replacing the whole state value with a copy is what the collectAsState in
        // AdditionalConfigContent observes, so the label and the field refresh after a pick.
        baseViewModel.configState.value = baseViewModel.configState.value.copy(appPackageName = packageName)
    }

    @Composable
    private fun appStoreIcon() {
        Image(
            painter = painterResource(DrawableResources.ic_app_store),
            contentDescription = null,
            modifier = Modifier.size(24.dp).padding(3.dp),
            colorFilter = ColorFilter.tint(Color(0xFF00AFB9))
        )
    }

    @Composable
    private fun chevronIcon() {
        Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null)
    }

    @Composable
    private fun selectAppText() {
        Text(
            text = stringResource(StringResIds.select_app),
            modifier = Modifier.padding(start = 12.dp, bottom = 2.dp),
            color = Color(0xFF00AFB9),
            fontSize = 12.sp,
            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
        )
    }

    /**
     * The field's label, in the accent colour while the field has focus.
     */
    @Composable
    private fun setAppNameLabel(isFocused: State<Boolean>) {
        Text(
            text = stringResource(StringResIds.set_app_name),
            color = if (isFocused.value) Color(0xFF619B8A) else MaterialTheme.colorScheme.onSurface,
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold
        )
    }

    @Composable
    private fun inputError(isError: State<Boolean>) {
        // Shown only after an edit leaves the field blank; the initial text is not blank, because
        // a blank saved name falls back to the select-app prompt.
        if (isError.value) {
            Text("Input must be at least one character long", color = MaterialTheme.colorScheme.error)
        }
    }
}
