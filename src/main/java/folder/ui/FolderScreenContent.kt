/*
 * Draws a folder overlay for AppsFolderLaunchActivity: a dimmed full-screen backdrop holding a
 * title, a fixed-column grid of item icons and, in edit mode, a save button. Translation and scale
 * come from outside states and are applied as a layer transform, so the panel can be animated as a
 * whole. Dragging one grid cell over another asks the activity to move the item and ticks
 * haptically. Tapping the backdrop flips the shared editMode state, and the save button calls
 * activity.updateOrder. Slot 0 of the grid is a fixed folder icon; later slots are mapped onto
 * activity.items.
 */
package folder.ui

import android.view.HapticFeedbackConstants
import app.widget.IconPackManager.IconTransformer
import app.widgets.base.BaseConfigComposables
import app.ui.main.FontResources
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridItemInfo
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talvarex.dev.somethingwidgets.R
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import com.talvarex.dev.somethingwidgets.widgets.folder.AppsFolderLaunchActivity
import kotlinx.coroutines.CoroutineScope
import modifiers.noRippleClickable
import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.rememberReorderableLazyGridState

@Composable
fun FolderScreenContent(
    activity: AppsFolderLaunchActivity,
    translationState: State<Float>,
    scaleState: State<Float>,
    editMode: MutableState<Boolean>,
    columnCount: Int,
    launcherCallbacks: IconTransformer,
    configState: State<WidgetConfiguration>
) {
    // The same grid state is handed to both LazyVerticalGrid and the reorderable state, so drag
    // hit-testing uses the grid's real item positions.
    val listState = rememberLazyGridState()
    val view = LocalView.current
    // Called by the reorderable grid whenever a dragged item passes over another one
    val onMove: suspend CoroutineScope.(from: LazyGridItemInfo, to: LazyGridItemInfo) -> Unit =
        remember(activity, view) { { from, to ->
            activity.moveItem(from.index, to.index)
            // Fires once per swap, so a long drag across several cells ticks once for each cell
            // passed.
            view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
        } }

    // Drag gestures from every ReorderableItem below are routed through this state into onMove.
    val state = rememberReorderableLazyGridState(
        lazyGridState = listState,
        onMove = onMove,
    )

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xBF001219))
            .navigationBarsPadding()
            .systemBarsPadding()
            .noRippleClickable {
                // Only taps that reach the backdrop toggle edit mode, and noRippleClickable gives
                // them no ripple.
                editMode.value = !editMode.value
            }
            .graphicsLayer {
                // Reading the states inside the graphicsLayer block means a change in translation
                // or scale only updates the layer instead of recomposing this content.
                translationY = translationState.value
                // The same value drives both axes, so the panel keeps its proportions while it
                // scales.
                scaleX = scaleState.value
                scaleY = scaleState.value
            },
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // weight with fill = false lets this part shrink to fit the remaining space, so the save
        // button below keeps its full height when it appears.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f, fill = false),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null counterName shows an empty title.
            Text(
                text = configState.value.counterName ?: "",
                color = Color.White,
                fontSize = 30.sp,
                fontFamily = FontFamily(Font(FontResources.libre_franklin_regular))
            )
            // The rounded background is drawn before the inner padding, so the padding makes room
            // inside the card around the icons.
            LazyVerticalGrid(
                columns = GridCells.Fixed(columnCount),
                modifier = Modifier
                    .padding(top = 48.dp)
                    .fillMaxWidth(0.85f)
                    .background(
                        color = MaterialTheme.colorScheme.background,
                        shape = RoundedCornerShape(24.dp)
                    )
                    .padding(horizontal = 24.dp, vertical = 36.dp),
                state = listState,
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // The count is itemsCountAdapter and each cell's key is its own position index.
                items((0) + (activity).itemsCountAdapter, key = { it }) { index ->
                    if (index == 0) {
                        // Slot 0 is wrapped in a ReorderableItem like the other cells, so the
                        // reorderable state covers every grid index.
                        ReorderableItem(state, index) {
                            Box(
                                modifier = Modifier.aspectRatio(1f),
                                contentAlignment = Alignment.Center,
                            ) {
                                // The folder icon gets no content, a transparent background and is
                                // never shown in reorder mode.
                                FolderIcon(view, null, isReorderMode = false, backgroundColor = Color.Transparent)
                            }
                        }
                    } else {
                        ReorderableItem(state, index) {
                            // Skips slot 0 and then itemsCountDifference entries; for example,
                            // with a difference of 2, grid index 4 reads items[1].
                            val adjustedIndex = (index - 1) - (activity).itemsCountDifference
                            // An out-of-range index yields null instead of throwing.
                            val rawItem = (activity).items.getOrNull(adjustedIndex)
                            val launcherItem = when (rawItem) {
                                is InstalledItem -> rawItem
                                is DynamicItem -> rawItem.getItem((activity))
                                // A null item still produces a cell, with FolderIcon given no
                                // content.
                                null -> null
                            }
                            // aspectRatio(1f) makes every cell square, with the same width as its
                            // grid column.
                            Box(
                                modifier = Modifier.aspectRatio(1f),
                                contentAlignment = Alignment.Center,
                            ) {
                                // Unlike slot 0, these cells follow the editMode flag for reorder
                                // mode.
                                FolderIcon(
                                    view,
                                    launcherItem?.let { item ->
                                        {
                                            // IconUI itself is always called with isReorderMode =
                                            // false; any reorder styling comes from the
                                            // surrounding FolderIcon.
                                            IconUI(
                                                item = item,
                                                isReorderMode = false,
                                                iconTransformer = launcherCallbacks,
                                                isDock = false,

                                            )
                                        }
                                    },
                                    isReorderMode = editMode.value,
                                )
                            }
                        }
                    }
                }
            }

        }
        // The save button exists only while edit mode is on, and the weighted grid area shrinks to
        // make room for it.
        if (editMode.value) {
            // updateOrder is called with no arguments and does not switch edit mode off here.
            TextButton(
                onClick = activity::updateOrder,
                modifier = Modifier
                    .padding(horizontal = 12.dp, vertical = 12.dp)
                    .height(BaseConfigComposables.bannerHeight)
                    .fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.primary,
                    contentColor = MaterialTheme.colorScheme.onPrimary
                ),
                shape = RoundedCornerShape(10.dp),
                elevation = ButtonDefaults.buttonElevation(defaultElevation = 2.dp),

                ) {
                // The label comes from string resources, so it follows the device locale.
                Text(text = stringResource(id = R.string.save))
            }
        }
    }
}
