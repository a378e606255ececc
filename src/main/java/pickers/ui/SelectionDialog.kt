/*
 * Shows a titled, padded, scrollable list of options for a dialog. It hands the title, options,
 * callbacks and name mapping to SelectionListContent to build the items.
 */
package pickers.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.dp

@Composable
fun SelectionDialogContent(
    title: String,
    options: List<@JvmSuppressWildcards String?>,
    optionName: (String) -> String?,
    onThirdClick: (String) -> Unit = {},
    onOptionSelected: (String?) -> Unit,
) {
    // The interop connection passes scroll deltas to an enclosing view-based scroll parent, so the
    // list can scroll inside a view-hosted dialog or sheet.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .nestedScroll(
                rememberNestedScrollInteropConnection()
            ),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        content = remember(
            title,
            options,
            onOptionSelected,
            optionName,
            onThirdClick
        ) {
            // The content lambda is remembered using all five inputs as keys, so it is rebuilt
            // whenever any one changes, including when a caller passes a new lambda instance on
            // recomposition.
            SelectionListContent(
                title = title,
                options = options,
                onOptionSelected = onOptionSelected,
                onThirdClick = onThirdClick,
                optionName = optionName,
            )
        }
    )
}
