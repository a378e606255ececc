/*
 * Shows one picker row chosen by aspect ratio: a square ratio gets a shape picker showing the
 * style's shape and calling squareContent, while any other ratio gets a value picker showing the
 * corner radius and calling ratioContent.
 */
package app.photos

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.main.StringResIds
import model.AspectRatio
import model.PickersStyle
import pickers.ui.ShapePickerItem
import pickers.ui.ValuePickerItem

class PhotoAspectRatioContent(
    private val style: PickersStyle,
    private val squareContent: () -> Unit,
    private val ratioContent: () -> Unit
) : @Composable AnimatedContentScope.(AspectRatio) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, aspectRatio: AspectRatio) {
        val title: String;

        if (aspectRatio == AspectRatio.SQUARE) {
            title = stringResource(StringResIds.widget_defaults_shape);
            ShapePickerItem(title, style.shape, squareContent, null)
        } else {
            title = stringResource(StringResIds.widget_defaults_corner_radius);
            // toInt drops any fraction, so a radius of 12.7 reads as 12.
            val value: String = style.cornerRadius.toInt().toString();
            ValuePickerItem(title, value, ratioContent, null)
        }
    }
}
