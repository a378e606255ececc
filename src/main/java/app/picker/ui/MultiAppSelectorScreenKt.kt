/*
 * Draws a multi-select app picker: a search bar on top, then either a centered spinner while
 * uiState.isLoading is true, or the app list with a Done button below it. The screen holds no
 * state of its own. It reads everything from uiState and passes search edits, app taps and the
 * Done tap straight to the three callbacks, so the caller must supply updated state for anything
 * on screen to change. The list rows come from MultiAppListScope, which is applied to the
 * LazyColumn's scope.
 */
package app.picker.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.widgets.base.bannerHeight
import app.ui.main.StringResIds

/**
 * modifier has no default, so every caller must pass one, and it is applied only to the outer
 * Column.
 */
@Composable
fun MultiAppSelectorScreen(
    uiState: AppSelectorUiState,
    onSearchQueryChange: (String) -> Unit,
    onAppSelected: (AppInfo) -> Unit,
    onDoneClick: () -> Unit,
    modifier: Modifier
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SearchBar(
            query = uiState.searchQuery,
            onQueryChange = onSearchQueryChange,
            enabled = !uiState.isLoading,
            hint = stringResource(StringResIds.search_apps),
            modifier = Modifier
                .padding(horizontal = 12.dp)
        )

        // weight(1f) gives this box all the height left after the search bar, so the list scrolls
        // inside it instead of making the screen taller.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            if (uiState.isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = MaterialTheme.colorScheme.primary
                )
            } else {
                // Extra space at the end of the list while apps are selected
                val bottomPadding =
                    if (uiState.selectedAppsCount == 0) 0.dp
                    else 62.dp + 12.dp
                // SpaceBetween, with the list first and the button second, keeps Done at the
                // bottom even when the list is short.
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.SpaceBetween
                ) {
                    // The bottom content padding is 12dp when selectedAppsCount is 0 and 12 + 62 +
                    // 12 = 86dp otherwise. The clip rounds the viewport corners at 12dp.
                    LazyColumn(
                        modifier = Modifier
                            .weight(1f, fill = false)
                            .fillMaxSize()
                            .clip(RoundedCornerShape(12.dp)),
                        contentPadding = PaddingValues(
                            start = 12.dp,
                            top = 12.dp,
                            end = 12.dp,
                            bottom = 12.dp + bottomPadding
                        ),
                        verticalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        // The value returned by MultiAppListScope(uiState, onAppSelected) is
                        // invoked with this LazyListScope, and that call is where the rows are
                        // added.
                        MultiAppListScope(uiState, onAppSelected)(this)
                    }
                    // Done appears whenever loading has finished, even with no app selected, and
                    // its height comes from bannerHeight.
                    TextButton(
                        onClick = onDoneClick,
                        modifier = Modifier
                            .padding(
                                bottom = 12.dp,
                                start = 12.dp,
                                end = 12.dp
                            )
                            .height(bannerHeight)
                            .fillMaxWidth(),
                        shape = RoundedCornerShape(10.dp),
                        elevation = ButtonDefaults.buttonElevation(
                            defaultElevation = 2.dp
                        ),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = MaterialTheme.colorScheme.primary,
                            contentColor = MaterialTheme.colorScheme.onPrimary
                        )
                    ) {
                        Text(text = stringResource(StringResIds.done))
                    }
                }
            }
        }
    }
}
