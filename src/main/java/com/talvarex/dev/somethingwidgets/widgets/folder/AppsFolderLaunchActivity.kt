/*
 * Shows the apps of one folder widget as an adaptive icon grid that the user can reorder by
 * long-press dragging. The widget id comes from the launching intent and is handed to the view
 * model when it is created. Each new configuration value is passed to saveConfigLocked, and the
 * list it returns replaces the shared apps state. Drag moves rearrange that state in memory.
 * Pressing back saves the current order and then closes the activity, while tapping an icon starts
 * that app.
 */
package com.talvarex.dev.somethingwidgets.widgets.folder

import android.annotation.SuppressLint
import android.appwidget.AppWidgetManager
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.core.view.HapticFeedbackConstantsCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import app.picker.ui.AppInfo
import app.picker.ui.SortableAppInfo
import com.talvarex.dev.somethingwidgets.widgets.base.BaseViewModel
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.lifecycle.withCreationCallback
import app.widget.IconPackManager
import kotlinx.coroutines.launch
import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.rememberReorderableLazyGridState
import ui.AppIcon
import androidx.activity.enableEdgeToEdge

@AndroidEntryPoint
@SuppressLint("CustomSplashScreen")
class AppsFolderLaunchActivity : Hilt_AppsFolderLaunchActivity() {

    /**
     * The view model is built through a Hilt creation callback with the widget id from the intent
     * extra, which is INVALID_APPWIDGET_ID when the extra is absent.
     */
    val viewModel: BaseViewModel by viewModels(extrasProducer = {
        defaultViewModelCreationExtras.withCreationCallback<BaseViewModel.BaseViewModelFactory> {
            it.create(intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID))
        }
    })
    /**
     * Being lazy, the IconPackManager is created on first access, which happens in onCreate.
     */
    val appsLazy = lazy { IconPackManager(this) }
    /**
     * The shared app list is written by the configuration effect and the drag callback, and read
     * by the grid and saveOrder.
     */
    val apps = mutableStateOf<List<SortableAppInfo>>(emptyList())

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // Available icon packs are read once per onCreate and later looked up by the configured
        // pack name.
        val icons = appsLazy.value.getAvailableIconPacks()
        setContent {
            // Set once the content has been composed for the first time
            var isReady by remember { mutableStateOf(false) }
            // This effect runs after the first composition, so drag handles and icon actions stay
            // disabled until then.
            LaunchedEffect(Unit) {
                isReady = true
            }
            val configuration by viewModel.configState.collectAsState()
            // Runs again for each new configuration, replacing the displayed list, so any unsaved
            // drag order is overwritten by what the call returns.
            LaunchedEffect(configuration) {
                apps.value = viewModel.saveConfigLocked(configuration)
            }
            val view = LocalView.current
            // A missing or null pack name yields a null transformer; a found pack has load()
            // called, and this only recomputes when the icons or configuration change.
            val iconTransformer = remember(icons, configuration) {
                icons[configuration.appsFolderIconPack.orEmpty()]?.apply { load() }
            }
            val lazyGridState = rememberLazyGridState()
            // For example, with [A, B, C] and a move from 0 to 2, removeAt(0) returns A and leaves
            // [B, C], then add(2, A) gives [B, C, A].
            val reorderableLazyGridState = rememberReorderableLazyGridState(lazyGridState) { from, to ->
                apps.value = apps.value
                    .toMutableList()
                    .apply { add(to.index, removeAt(from.index)) }
                ViewCompat.performHapticFeedback(view, HapticFeedbackConstantsCompat.SEGMENT_FREQUENT_TICK)
            }
            // Back does not close the activity right away; saveOrder persists the order first and
            // then finishes.
            BackHandler(onBack = ::saveOrder)
            LazyVerticalGrid(
                columns = GridCells.Adaptive(72.dp),
                state = lazyGridState
            ) {
                // Package names serve as both grid keys and reorder keys, and Compose requires
                // each key to appear only once in the list.
                itemsIndexed(apps.value, key = { _, app -> app.appInfo.packageName }) { _, app ->
                    val componentName = app.appInfo.packageName
                    ReorderableItem(
                        reorderableLazyGridState,
                        key = componentName
                    ) { isDragging ->
                        Box(
                            modifier =
                            Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .longPressDraggableHandle(
                                    enabled = isReady,
                                    onDragStarted = {
                                        ViewCompat.performHapticFeedback(
                                            view,
                                            HapticFeedbackConstantsCompat.GESTURE_START
                                        )
                                    },
                                    onDragStopped = {
                                        ViewCompat.performHapticFeedback(
                                            view,
                                            HapticFeedbackConstantsCompat.GESTURE_END
                                        )
                                    }
                                ),
                            contentAlignment = Alignment.TopStart,
                        ) {
                            // launchActivity is passed as the tap handler for the icon.
                            AppIcon(app.appInfo, iconTransformer, isReady, ::launchActivity)
                        }
                    }
                }
            }
        }
    }

    private fun saveOrder() {
        // finish runs only after saveOrder returns; if the lifecycle ends first, the coroutine is
        // cancelled and the activity is not finished from here.
        lifecycleScope.launch {
            viewModel.saveOrder(apps.value)
            finish()
        }
    }

    private fun launchActivity(appInfo: AppInfo) {
        // getLaunchIntentForPackage returns null for a package with no launcher entry, and in that
        // case nothing is started.
        packageManager.getLaunchIntentForPackage(appInfo.packageName)?.let { startActivity(it) }
    }
}
