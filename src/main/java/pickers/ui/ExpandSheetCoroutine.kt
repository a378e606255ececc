/*
 * Expands the given Material 3 sheet state, and must run inside a coroutine because expand
 * suspends.
 */
package pickers.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.delay

@OptIn(ExperimentalMaterial3Api::class)
suspend fun ExpandSheetCoroutine(sheetState: SheetState) {
    delay(0)
    sheetState.expand()
}
