package pickers.ui

import androidx.compose.material3.SheetState
import kotlinx.coroutines.delay

/**
 * Suspends until the expand animation ends or the calling coroutine is cancelled.
 */
suspend fun ExpandSheetCoroutine(sheetState: SheetState) {
    delay(0)
    sheetState.expand()
}
