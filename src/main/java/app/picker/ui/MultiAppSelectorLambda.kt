/*
 * Draws one of three fixed pieces of UI, chosen by the kind given at construction: a title, a
 * photo widget configuration screen filled with sample data, or a selector preview. No app state
 * is read, so a given kind always gets the same inputs.
 */
package app.picker.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import app.photos.ConfigComposables
import app.photos.model.AspectRatio
import app.photos.model.ConfigMode
import app.photos.model.ConfigOptions
import app.photos.model.PhotoFolder
import app.photos.model.PhotoItem
import app.ui.components.MultiAppSelectorPreview
import app.ui.main.FontResources
import app.ui.main.StringResIds
import app.glance.ThemeMode2

// kind selects the content: 0 = multi app selector title, 1 = photo widget configuration preview, else = widget preview
internal class MultiAppSelectorLambda(private val kind: Int) {
    @Composable
    operator fun invoke() {
        // Any kind other than 0 or 1, such as 2, shows MultiAppSelectorPreview with both arguments
        // at zero.
        when (kind) {
            // Same text, font and color as MultiAppSelectorComposables.SelectAppsLabel.
            0 -> Text(stringResource(StringResIds.select_apps), color = MaterialTheme.colorScheme.onBackground, fontFamily = FontFamily(Font(FontResources.led_dot_matrix)))
            1 -> {
                // Sample options: the PHOTOS folder with no photos, disabled, default mode, square
                // crop, and a pinch of 64.
                val options2 = ConfigOptions(
                    selectedFolder = PhotoFolder.PHOTOS,
                    photos = emptyList(),
                    enabled = false,
                    configMode = ConfigMode.Default,
                    cropRectChoice = AspectRatio.SQUARE,
                    customCropRectangle = "rounded-square",
                    pinch = 64f,
                )
                // Renders in the light theme with one fixed photo id. Every callback is a no-op,
                // and one of them ignores its two parameters, so using this screen changes
                // nothing.
                ConfigComposables.PhotoWidgetConfigureScreen(
                    Modifier,
                    ThemeMode2.Light,
                    options2,
                    PhotoItem("photo-1"),
                    false,
                    {}, {}, { _, _ -> }, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}
                )
            }

            else -> MultiAppSelectorPreview(0f, 0f)
        }
    }
}
