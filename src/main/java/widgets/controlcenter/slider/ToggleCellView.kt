/*
 * Renders one tappable sound-mode cell inside a Glance app widget. Every cell, active or not, runs
 * the SetSoundModeAction callback, passing its action string under the "sound_mode" parameter key.
 * The active branch draws a full-size tinted circle holding an icon. The other branch draws an
 * empty clickable area of the same size with a small faint circle in it, so each cell takes up the
 * same space in a row.
 */
package widgets.controlcenter.slider

import app.ui.main.DrawableResources
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.talvarex.dev.somethingwidgets.core.intents.SetSoundModeAction
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.ActionParameters
import androidx.glance.action.clickable
import androidx.glance.action.actionParametersOf
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.size
import androidx.glance.unit.ColorProvider

/**
 * A sound mode cell: the active mode shows its icon on a tinted circle,
 * the others show a small faded dot. Tapping a cell switches to its sound mode.
 */
@Composable
internal fun ToggleCellView(
  modifier: GlanceModifier,
  size: Dp,
  variant: Int,
  iconSize: Float,
  iconTint: Color,
  backgroundColor: Color,
  action: String,
  isActive: Boolean,
) {
  // This local val shadows the String parameter named action. Inside its own initializer, action
  // still refers to the String; after this line, action is the run-callback action.
  val action = actionRunCallback<SetSoundModeAction>(
    actionParametersOf(ActionParameters.Key<String>("sound_mode") to action)
  )
  // Only the inactive dot uses this colour: backgroundColor at 25% alpha.
  val iconBackground = backgroundColor.copy(alpha = 0.25f)
  // Both branches apply the caller's modifier first and then size(size), so the outer box is the
  // same size whatever the state.
  if (isActive) {
    // The active cell tints the circle with backgroundColor and uses variant as the drawable resource for
    // its icon.
    Box(
      modifier = modifier
        .size(size)
        .background(
          imageProvider = ImageProvider(DrawableResources.background_circle_widget),
          colorFilter = ColorFilter.tint(ColorProvider(backgroundColor))
        )
        .clickable(action),
      contentAlignment = Alignment.Center,
      content = {
        Image(
          provider = ImageProvider(variant),
          contentDescription = null,
          modifier = GlanceModifier.size(iconSize.dp),
          colorFilter = ColorFilter.tint(ColorProvider(iconTint)),
        )
      },
    )
  } else {
    // The inner dot is 10% of size, so a 48dp cell gives a 4.8dp dot. The dot carries the same
    // clickable action as its outer box.
    Box(
      modifier = modifier
        .size(size)
        .clickable(action),
      contentAlignment = Alignment.Center,
      content = {
        Box(
          modifier = GlanceModifier
            .size((size.value * 0.1f).dp)
            .background(
              imageProvider = ImageProvider(DrawableResources.background_circle_widget),
              colorFilter = ColorFilter.tint(ColorProvider(iconBackground))
            )
            .clickable(action),
          contentAlignment = Alignment.Center,
          content = {},
        )
      }
    )
  }

}
