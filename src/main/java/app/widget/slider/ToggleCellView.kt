/*
 * Draws one tappable cell of the sound-mode slider in a Glance app widget, in one of two looks
 * chosen by isActive. Either way, a tap runs SetSoundModeAction with soundMode passed under the
 * key sound_mode, so the callback learns which mode the cell stands for.
 */
package app.widget.slider

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.ActionParameters
import androidx.glance.action.actionParametersOf
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.size
import androidx.glance.unit.ColorProvider
import app.ui.main.DrawableResources
import app.widget.contrastColor
import com.talvarex.dev.somethingwidgets.core.intents.SetSoundModeAction

/**
 * tint colours the active cell's circle and, through contrastColor, its icon. tintColor is used
 * only for the inactive dot, and iconRes and iconSize only when the cell is active.
 */
@Composable
fun ToggleCellView(
    modifier: GlanceModifier,
    cellSize: Dp,
    iconRes: Int,
    iconSize: Dp,
    tint: Color,
    tintColor: Color,
    soundMode: String,
    isActive: Boolean,
) {
    // The action is built once and attached to both branches, so an active cell can be tapped as
    // well as an inactive one.
    val clickAction = actionRunCallback<SetSoundModeAction>(
        actionParametersOf(ActionParameters.Key<String>("sound_mode") to soundMode),
    )
    if (isActive) {
        Box(
            modifier = modifier
                .size(cellSize)
                .background(
                    imageProvider = ImageProvider(DrawableResources.background_circle_widget),
                    colorFilter = ColorFilter.tint(ColorProvider(tint)),
                )
                .clickable(clickAction),
            contentAlignment = Alignment.Center,
        ) {
            // The icon takes the colour that contrasts with tint.
            Image(
                provider = ImageProvider(iconRes),
                contentDescription = null,
                modifier = GlanceModifier.size(iconSize),
                colorFilter = ColorFilter.tint(ColorProvider(tint.contrastColor())),
            )
        }
    } else {
        // The inactive cell keeps the full cellSize as its tap area but shows only a dot a tenth
        // as wide, for example 4.8dp in a 48dp cell. The dot carries the same action.
        Box(
            modifier = modifier
                .size(cellSize)
                .clickable(clickAction),
            contentAlignment = Alignment.Center,
        ) {
            // Small dimmed dot shown for an inactive cell
            Box(
                modifier = GlanceModifier
                    .size(cellSize * 0.1f)
                    .background(
                        imageProvider = ImageProvider(DrawableResources.background_circle_widget),
                        colorFilter = ColorFilter.tint(
                            ColorProvider(tintColor.copy(alpha = 0.35f)),
                        ),
                    )
                    .clickable(clickAction),
                contentAlignment = Alignment.Center,
            ) {
            }
        }
    }
}
