/*
 * Builds the introductory item at the top of the source picker list: a justified description in
 * the on-surface-variant color, then a bold primary-colored line. The text of that line depends on
 * the source type and, for directories, on whether any paths are selected. selectedPaths.value is
 * read during composition, so assigning a new list to that state recomposes the item and can
 * switch the line.
 */
package app.photos

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.main.StringResIds
import model.PhotoFolder

class SourcePickerIntro(
    private val sourceType: PhotoFolder,
    private val selectedPaths: MutableState<List<String>>,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(StringResIds.photo_widget_configure_source_description),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Justify,
                style = MaterialTheme.typography.labelLarge,
            );


            // The when has no else, so it must list every PhotoFolder value, and a new value will
            // not compile until it is handled here.
            val labelResId =
                when (sourceType
                ) {
                    PhotoFolder.DIRECTORY -> {
                        // Only emptiness counts: no paths gives the empty-directory prompt, and
                        // one or more gives the non-empty text; PHOTOS never looks at the paths.
                        if (selectedPaths.value.isEmpty()) {
                            StringResIds.photo_widget_configure_source_selection_directory_empty
                        } else {
                            StringResIds.photo_widget_configure_source_selection_directory_non_empty
                        }
                    }

                    PhotoFolder.PHOTOS -> StringResIds.photo_widget_configure_source_selection_photos
                }

            Text(
                text = stringResource(labelResId),
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.labelLarge,
            )
        }
    }
}
