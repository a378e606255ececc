/*
 * Adds the rows of a sectioned app list to a LazyListScope: first each group in section1Items,
 * then, only when section2Items is non-empty, a divider followed by those groups. Header rows are
 * emitted only while searchQuery is empty, so search results read as one flat list. Every app row
 * is an AppSelectionListItem with singlePress false, and all rows share the same state, callback
 * and image sizing.
 */
package app.picker.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal fun LazyListScope.multiAppListItems(
    state: AppSelectorUiState,
    onAppSelected: (AppInfo) -> Unit,
    imagePadding: Dp,
    imageRounded: Dp
) {
    state.section1Items.forEach { (sectionTitle, apps) ->
        if (state.searchQuery.isEmpty()) {
            // Header keys are built from the title alone, so titles must be distinct across both
            // sections, because LazyColumn rejects duplicate keys.
            item(key = "section_$sectionTitle") {
                Text(
                    text = sectionTitle,
                    style = MaterialTheme.typography.labelLarge,
                    color = MaterialTheme.colorScheme.onSurface,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
        // App keys join the package and activity names, using "default" when activityName is null,
        // giving for example pkg/Main or pkg/default. The same app listed twice in either section
        // would produce a colliding key.
        items(
            items = apps,
            key = { app -> "${app.packageName}/${app.activityName ?: "default"}" }
        ) { app ->
            AppSelectionListItem(
                app = app,
                state = state,
                onAppSelected = onAppSelected,
                singlePress = false,
                imagePadding = imagePadding,
                imageRounded = imageRounded
            )
        }
    }
    // The divider item has no key, so it is tracked by its position. Section-2 headers use a
    // smaller, dimmer style than section-1 headers.
    if (state.section2Items.isNotEmpty()) {
        item {
            HorizontalDivider(
                modifier = Modifier.padding(vertical = 8.dp),
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.12f)
            )
        }
        state.section2Items.forEach { (sectionTitle, apps) ->
            if (state.searchQuery.isEmpty()) {
                item(key = "section_$sectionTitle") {
                    Text(
                        text = sectionTitle,
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
            items(
                items = apps,
                key = { app -> "${app.packageName}/${app.activityName ?: "default"}" }
            ) { app ->
                AppSelectionListItem(
                    app = app,
                    state = state,
                    onAppSelected = onAppSelected,
                    singlePress = false,
                    imagePadding = imagePadding,
                    imageRounded = imageRounded
                )
            }
        }
    }
}
