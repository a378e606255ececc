/*
 * Adds folder settings to the shared widget configuration screen: which apps the folder holds,
 * their order, the folder name and an icon pack. Each control reads from the base view model's
 * configuration state and passes changes to its save methods. App selection goes through an
 * activity-result contract. Ordering is handed to AppsFolderLaunchActivity with the widget id.
 * Icon packs are listed in a dialog whose rows and icons are loaded on a background thread. The
 * stored app list is one comma-separated string, which the apps extension at the end splits into
 * entries and cleans of blank ones.
 */
package com.talvarex.dev.somethingwidgets.widgets.folder

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.lifecycleScope
import app.picker.ui.MultiAppSelectorContract
import app.picker.ui.AppInfoLoader.loadAppInfo
import com.talvarex.dev.somethingwidgets.widgets.base.BaseConfigActivity
import com.maxkeppeker.sheets.core.views.base.DialogBase
import androidx.compose.ui.window.DialogProperties
import com.maxkeppeker.sheets.core.models.base.UseCaseState
import app.widget.IconPackManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui.main.StringResIds
import app.widgets.base.ButtonVariant
import com.talvarex.dev.somethingwidgets.R
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import settings.SettingsMenuLink

class AppsFolderConfigActivity : BaseConfigActivity() {

    /**
     * Registered in a field initializer so the registration happens before the activity starts, as
     * the result API requires. A null result means the picker returned nothing, and the stored
     * selection is left unchanged.
     */
    private val appSelectorLauncher =
        registerForActivityResult(MultiAppSelectorContract()) { result ->
            result?.let {
                lifecycleScope.launch {
                    // Saves the picked apps with an empty second list. It runs in the activity's
                    // lifecycle scope, so the work is cancelled if the activity is destroyed.
                    baseViewModel.saveCounterSelection(it, emptyList())
                }
            }
        }

    /**
     * Created on first use and bound to this activity as its context. Only the dialog's loading
     * effect below uses it; onCreate builds its own manager.
     */
    private val iconPacksManager by lazy {
        IconPackManager().apply { context = this@AppsFolderConfigActivity }
    }

    @Composable
    override fun AdditionalConfigContent(
        modifier: Modifier,
    ) {
        // The base content is drawn first, so the folder options appear below it.
        super.AdditionalConfigContent(modifier)

        val config by baseViewModel.configState.asStateFlow().collectAsState()
        // Reads config inside derivedStateOf, so the count follows each new configuration even
        // though the block is remembered only once. The count decides whether the reorder link is
        // shown.
        val selectedItemsCount by remember {
            derivedStateOf {
                config.apps.size
            }
        }

        val focusManager = LocalFocusManager.current
        val variant = ButtonVariant.Single

        Spacer(Modifier.height(12.dp))
        // Clicking clears focus so the name field stops editing before the picker opens. The
        // current apps are joined with commas, for example "a,b", and passed as the contract
        // input.
        SettingsMenuLink(
            Modifier.fillMaxWidth().clickable(
                interactionSource = remember {
                    MutableInteractionSource()
                },
                indication = null,
                onClick = {
                    focusManager.clearFocus()
                    appSelectorLauncher.launch(config.apps.joinToString(","))
                }
            ),
            variant,
            stringResource(StringResIds.apps_selected_count, selectedItemsCount),
            icon = { Icon(Icons.Default.List, contentDescription = null) },
            endIcon = { Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null) },
            trailing = { Text(config.apps.size.toString()) }
        )
        // The order link is hidden for zero or one app and appears from two apps upward. It opens
        // AppsFolderLaunchActivity with this widget's id as the extra.
        if (selectedItemsCount > 1) {
            Spacer(Modifier.height(12.dp))
            SettingsMenuLink(
                Modifier.fillMaxWidth()
                    .clickable(
                        interactionSource = remember {
                            MutableInteractionSource()
                        },
                        indication = null,
                        onClick = {
                            focusManager.clearFocus()
                            startActivity(Intent(this, AppsFolderLaunchActivity::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId))
                        }
                    ),
                variant,
                stringResource(StringResIds.edit_apps_order),
                icon = { Icon(Icons.Default.Edit, contentDescription = null) },
                trailing = { Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null) }
            )
        }
        Spacer(Modifier.height(12.dp))

        // Seeded once from the stored name, or from an empty string when that is null. Because
        // remember has no key, later config changes do not overwrite what the user is typing.
        var counterNameInput by remember {
            mutableStateOf(config.counterName ?: "")
        }
        // Starts false, so an empty stored name shows no error until the user edits the field.
        // Each edit sets it to whether the new text is blank.
        var isDefaultFolderName by remember {
            mutableStateOf(false)
        }

        // Shared with the text field so its focus can be observed; the label uses the smaller
        // style while the field is focused.
        val folderNameInteractionSource = remember { MutableInteractionSource() }
        val isFolderNameFocused by folderNameInteractionSource.collectIsFocusedAsState()

        // Runs again on each text change and saves the new name. Blank text is skipped, so
        // clearing "Work" saves nothing: the stored name stays "Work" while the field shows the
        // required-name error.
        LaunchedEffect(counterNameInput) {
            if (counterNameInput.isBlank()) {
                return@LaunchedEffect
            }
            baseViewModel.saveCounterName(counterNameInput)
        }

        OutlinedTextField(
            modifier = Modifier.fillMaxWidth(),
            value = counterNameInput,
            onValueChange = {
                counterNameInput = it
                isDefaultFolderName = it.isBlank()
            },
            label = {
                Text(
                    text = stringResource(StringResIds.folder_name),
                    style = if (isFolderNameFocused) MaterialTheme.typography.bodySmall
                    else MaterialTheme.typography.bodyLarge
                )
            },
            supportingText = {
                if (isDefaultFolderName) {
                    Text(stringResource(R.string.folder_name_required))
                }
            },
            isError = isDefaultFolderName,
            shape = RoundedCornerShape(
                topStart = variant.topStart,
                topEnd = variant.topEnd,
                bottomStart = variant.bottomStart,
                bottomEnd = variant.bottomEnd
            ),
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = MaterialTheme.colorScheme.onSurface,
                unfocusedTextColor = MaterialTheme.colorScheme.onSurface,
                focusedContainerColor = MaterialTheme.colorScheme.surface,
                unfocusedContainerColor = MaterialTheme.colorScheme.surface.copy(alpha = 0.5f),
                errorContainerColor = MaterialTheme.colorScheme.surface,
                focusedBorderColor = Color(0xFF619B8A),
                unfocusedBorderColor = Color(0x80619B8A),
                focusedLabelColor = Color(0xFF619B8A),
                unfocusedLabelColor = Color(0xFF619B8A),
                disabledLabelColor = Color(0xFF619B8A)
            ),
            interactionSource = folderNameInteractionSource
        )
        Spacer(Modifier.height(12.dp))

        // The display label comes from looking up the stored pack's package with loadAppInfo
        // during composition, so the lookup repeats on every recomposition. If no pack is stored
        // or the lookup returns null, the select-pack prompt is shown instead.
        val iconPackPackageName = config.appsFolderIconPack
        var iconPackName: String? = iconPackPackageName?.let {
            loadAppInfo(context = applicationContext, packageName = it)?.name
        }
        iconPackName = iconPackName ?: stringResource(StringResIds.select_icon_pack)

        var showIconPacksDialog by remember {
            mutableStateOf(false)
        }
        SettingsMenuLink(
            Modifier.fillMaxWidth()
                .clickable(
                    interactionSource = remember {
                        MutableInteractionSource()
                    },
                    indication = null,
                    onClick = {
                        focusManager.clearFocus()
                        showIconPacksDialog = true
                    }
                ),
            variant,
            iconPackName,
            icon = { Icon(Icons.Default.Star, contentDescription = null) },
            trailing = {
                Icon(
                    if (showIconPacksDialog) Icons.Default.KeyboardArrowUp else Icons.Default.KeyboardArrowDown,
                    contentDescription = null
                )
            }
        )

        // Keyed on the flag, so a fresh UseCaseState is built each time the dialog opens or
        // closes. Both dismiss and close reset the flag, which also flips the trailing arrow back
        // down.
        val dialogState = remember(showIconPacksDialog) {
            UseCaseState(
                showIconPacksDialog,
                onDismissRequest = { showIconPacksDialog = false },
                onCloseRequest = { showIconPacksDialog = false }
            )
        }

        // These two lists run in parallel. The bitmap at an index belongs to the pack at the same
        // index, and it is null when that pack's info or icon could not be loaded.
        val availableIconPacks = remember { mutableStateListOf<IconPackManager.IconTransformer>() }
        val appInfos = remember { mutableStateListOf<Bitmap?>() }

        // Loads the installed icon packs and their icons off the main thread
        LaunchedEffect(Unit) {
            withContext(Dispatchers.IO) {
                // Clearing first keeps duplicates out if the effect runs again after this content
                // leaves composition and comes back.
                availableIconPacks.clear()
                appInfos.clear()
                // Only the map's values are kept; its keys are dropped here.
                availableIconPacks.addAll(iconPacksManager.getAvailableIconPacks().map { it.value })
                for (iconPack in availableIconPacks) {
                    // One entry is added per pack, in the same order. A missing info or icon adds
                    // null rather than being skipped, so the indices of later packs do not shift.
                    appInfos.add(loadAppInfo(context = applicationContext, packageName = iconPack.packageName)?.icon?.toBitmap())
                }
            }
        }

        DialogBase(dialogState, DialogProperties()) {
            LazyColumn {
                itemsIndexed(availableIconPacks) { index, iconPack ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                // Stores the chosen pack by its package name and closes the
                                // dialog. The menu link label is then resolved from the new stored
                                // value.
                                baseViewModel.saveIconPack(iconPack.packageName)
                                showIconPacksDialog = false
                            },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // getOrNull covers rows whose bitmap has not been added yet while loading
                        // is still under way. A null bitmap draws no image.
                        appInfos.getOrNull(index)?.let {
                            Image(it.asImageBitmap(), contentDescription = null, modifier = Modifier.size(40.dp))
                        }
                        // Rows are labelled with the raw package name, while the menu link above
                        // shows the resolved app name.
                        Text(iconPack.packageName)
                    }
                }
            }
        }
    }


    /**
     * After the base setup, writes every installed icon pack to the debug log using a separate
     * manager bound to this activity. Each entry's value is logged as the name and its key as the
     * package.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val packManager = IconPackManager()
        packManager.context = this
        val packs = packManager.getAvailableIconPacks()!!
        for (pack in packs.entries) {
            Log.d("IconPacks", "Name: ${pack.value}, Package: ${pack.key}")
        }
    }

}

// The folder's entries as stored, one per app ("package" or "package_position").
private val WidgetConfiguration.apps: List<String>
    get() = appsFolderPackages.orEmpty().split(",").filter { it.isNotBlank() }
