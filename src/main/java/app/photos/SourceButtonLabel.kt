/*
 * Labels the source button with the option opposite the current source: with PHOTOS it offers
 * setting a directory, otherwise it offers picking photos, shown as centered 12 sp text.
 */
package app.photos

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.ui.main.StringResIds
import model.PhotoFolder

class SourceButtonLabel(
    private val sourceType: PhotoFolder
) : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // The else branch is reached by DIRECTORY and by any other folder type.
        val label = if (sourceType == PhotoFolder.PHOTOS) {
            StringResIds.photo_widget_configure_source_set_directory
        } else {
            StringResIds.photo_widget_configure_source_set_photos
        }

        Text(
            text = stringResource(label),
            textAlign = TextAlign.Center,
            fontSize = 12.sp
        )
    }
}
