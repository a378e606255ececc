/*
 * Renders a searchable list of apps: AppSelectorScreen places a SearchBar above a region that
 * shows either a spinner or a lazy list built by AppListScope from the UI state. Each row is drawn
 * by AppItem, which forwards taps through the selection callback and changes no state itself. The
 * search text and the loading flag both come from the state object, and the caller updates them
 * through the two callbacks.
 */
package app.picker.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.drawable.toBitmap
import app.ui.main.StringResIds
import logcat.logcat

/**
 * Draws one app as a tappable rounded row with its icon, its name and an optional checkbox. The
 * checked state is read from app.selected, so the row changes only when the caller supplies new
 * data.
 */
@Composable
fun AppItem(app: AppInfo, showCheckbox: Boolean, onAppClick: (AppInfo) -> Unit) {
    // SideEffect runs after every successful composition of this row, so the selected flag is
    // logged on each recomposition, not only when it changes.
    SideEffect { logcat("_APP_") { app.selected.toString() } }
    Surface(
        onClick = { onAppClick(app) },
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        color = MaterialTheme.colorScheme.surface
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier.padding(12.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    bitmap = app.icon.toBitmap().asImageBitmap(),
                    contentDescription = "${app.name} icon",
                    modifier = Modifier.size(48.dp).clip(RoundedCornerShape(8.dp))
                )
                Text(
                    text = app.name,
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Black
                )
            }
            if (showCheckbox) {
                // The checkbox's proposed value is ignored. Both the checkbox and the surface call
                // onAppClick with the same app, so a tap on either has the same effect.
                Checkbox(
                    checked = app.selected,
                    onCheckedChange = { onAppClick(app) }
                )
            }
        }
    }
}

/**
 * While loading, the search field is disabled and the list is replaced by a centered progress
 * indicator until isLoading becomes false.
 */
@Composable
fun AppSelectorScreen(
    uiState: AppSelectorUiState,
    onSearchQueryChange: (String) -> Unit,
    onAppSelected: (AppInfo) -> Unit,
    modifier: Modifier
) {
    val isLoading = uiState.isLoading
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val hint = stringResource(StringResIds.search_apps)
        SearchBar(
            uiState.searchQuery,
            onSearchQueryChange,
            !isLoading,
            hint,
            Modifier.padding(horizontal = 12.dp)
        )
        // weight(1f) gives this box all the height left under the search bar, so the list scrolls
        // inside it and the bar stays on screen.
        Box(
            modifier = Modifier.weight(1.0f).fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            if (isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = MaterialTheme.colorScheme.primary
                )
            } else {
                // The items come from AppListScope, which receives the whole state and the
                // selection callback.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(12.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    content = AppListScope(uiState, onAppSelected)
                )
            }
        }
    }
}

/**
 * Wraps SearchBarField in a rounded surface in the primary color. The caller's modifier is kept,
 * and fillMaxWidth is added after it.
 */
@Composable
fun SearchBar(query: String, onQueryChange: (String) -> Unit, enabled: Boolean, hint: String, modifier: Modifier) {
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        color = MaterialTheme.colorScheme.primary,
        tonalElevation = 2.dp
    ) {
        SearchBarField(query, onQueryChange, enabled, hint)
    }
}
