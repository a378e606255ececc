/*
 * Shows a Material 3 modal bottom sheet whose state is created here, expanded once when it first
 * enters composition, and emitted only while that state reports visible. The caller's modifier is
 * extended with padding for the given insets, full width and content-sized height, then navigation
 * bar padding picked by platform level. On Android 12 and later that padding comes from Compose's
 * navigationBarsPadding; on older releases it is read from the root view's insets and converted
 * from pixels to dp. Dismissal goes to the caller's callback, and the other styling arguments pass
 * through unchanged.
 */
package pickers.ui

import android.os.Build
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/***BottomSheetHost****************************************************************************
 * Reusable modal bottom sheet host.
 *
 * The sheet is padded for the given insets and for the navigation bars.
 */
object BottomSheetHost {
    /*******@viewelement*******************************************************************************
     * Displays a modal bottom sheet with the provided content while the sheet state is visible.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun showModalSheet(
        onDismissRequest: () -> Unit,
        modifier: Modifier = Modifier,
        skipPartiallyExpanded: Boolean = true,
        shape: Shape = BottomSheetDefaults.ExpandedShape,
        containerColor: Color = MaterialTheme.colorScheme.surface,
        contentColor: Color = MaterialTheme.colorScheme.onSurface,
        tonalElevation: Dp = 0.dp,
        scrimColor: Color = BottomSheetDefaults.ScrimColor,
        dragHandle: @Composable () -> Unit = { BottomSheetDefaults.DragHandle(color = MaterialTheme.colorScheme.primary) },
        insets: WindowInsets = WindowInsets.displayCutout,
        content: @Composable () -> Unit
    ) {
        // The confirm callback accepts every sheet value change. It is remembered with dragHandle
        // as its key, so a new lambda is made only when a different dragHandle is passed.
        val sheetState = rememberModalBottomSheetState(
            skipPartiallyExpanded = skipPartiallyExpanded,
            confirmValueChange = remember(dragHandle) { { _: SheetValue -> true } }
        )
        // The Unit key makes this run once per entry into composition, not on each recomposition,
        // so expand is requested a single time.
        LaunchedEffect(Unit) { sheetState.expand() }
        // While the state is hidden nothing is emitted at all, so the sheet and its scrim leave
        // the tree.
        if (sheetState.isVisible)
        ModalBottomSheet(
            onDismissRequest = { onDismissRequest() },
            modifier = run {
                // The inset padding is applied before the size modifiers, so the sheet fills the
                // width left inside the insets; the navigation bar padding is appended last.
                modifier
                    .windowInsetsPadding(insets)
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .then(
                        when {
                            // VERSION_CODES.S is API level 31.
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
                                Modifier.navigationBarsPadding()
                            }
                            else -> {
                                // Older releases: pad by the navigation bar insets of the root view
                                val view = LocalView.current
                                // This is null when the view has no root insets yet. Every side
                                // then falls back to 0.dp below, so the sheet gets no extra
                                // padding.
                                val insets2 = ViewCompat.getRootWindowInsets(view)
                                    ?.getInsets(WindowInsetsCompat.Type.navigationBars())
                                val density = LocalDensity.current
                                // Insets are in pixels and toDp divides by the density. For
                                // example, 48 px at density 2.0 gives 24.dp.
                                val left = with(density) { insets2?.left?.toDp() } ?: 0.dp
                                val top = with(density) { insets2?.top?.toDp() } ?: 0.dp
                                val right = with(density) { insets2?.right?.toDp() } ?: 0.dp
                                val bottom = (with(density) { insets2?.bottom?.toDp() } ?: 0.dp)
                                // All four sides are padded, not only the bottom, so a side
                                // navigation bar in landscape is also avoided.
                                Modifier.padding(
                                    start = left,
                                    top = top,
                                    end = right,
                                    bottom = bottom
                                )
                            }
                        }
                    )
            },
            sheetState = sheetState,
            shape = shape,
            containerColor = containerColor,
            contentColor = contentColor,
            tonalElevation = tonalElevation,
            scrimColor = scrimColor,
            dragHandle = dragHandle,
        ) { content() }
    }
}
