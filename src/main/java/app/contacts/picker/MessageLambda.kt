/*
 * Picks content by variant. 0 shows the contacts permission rationale text, 1 a tinted music-note
 * icon, 2 a one-line photo interval label, and any other value a weather widget preview. Each call
 * emits exactly one of these, chosen again on every composition from the fixed variant.
 */
package app.contacts.picker

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.main.DrawableResources
import app.ui.main.StringResIds
import pickers.ui.ConfigText
import app.widget.weather.WeatherBigTodayWidgetPreview

public class MessageLambda(private val variant: Int) {
    @Composable
    public operator fun invoke() {
        if (variant != 0) {
            if (variant == 1) {
                // Because padding comes after size, the outer box stays 24dp and the image is
                // inset by 3dp on each side, leaving an 18dp drawing area.
                val modifier = Modifier.size(24.dp).padding(3.dp)
                // Uses the same color constant as the favourite music player label.
                val colorFilter = ColorFilter.tint(Color(4278235065L))
                Image(painterResource(DrawableResources.ic_music_note_pixelated), contentDescription = null, modifier = modifier, colorFilter = colorFilter)
            } else if (variant == 2) {
                ConfigText(
                    stringResource(StringResIds.photo_widget_configure_interval_hours_label),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodySmall
                )
            } else {
                // Negative values and anything above 2 end up here.
                WeatherBigTodayWidgetPreview()
            }
        } else {
            Text(stringResource(StringResIds.contacts_permission_rationale_message))
        }
    }
}
