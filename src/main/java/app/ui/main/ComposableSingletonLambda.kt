/*
 * Draws one of three fixed pieces of UI as a composable lambda object, chosen by the variant
 * passed at construction. Variant 0 is a padded row with the help icon and help label, variant 1
 * is a single tinted edit icon, and any other value shows AppsFolderWidgetPreview. The variant
 * never changes, so an instance always draws the same piece.
 */
package app.ui.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import folder.ui.AppsFolderWidgetPreview
import app.ui.main.DrawableResources as DrawableRes
import app.ui.main.FontResources as FontRes
import app.ui.main.StringResIds as StringRes

class ComposableSingletonLambda(
    private val variant: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Any number other than 0 or 1, negatives included, falls through to the else branch.
        when (variant) {
            0 -> {
                Row(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The 2.dp end padding sits inside the 18.dp size, so the icon is drawn 16.dp
                    // wide in an 18.dp box.
                    Icon(
                        painter = painterResource(DrawableRes.ic_help_pixels),
                        contentDescription = null,
                        modifier = Modifier
                            .size(18.dp)
                            .padding(end = 2.dp)
                    )
                    Text(
                        text = stringResource(StringRes.help),
                        fontFamily = FontFamily(Font(FontRes.led_dot_matrix)),
                        fontSize = 13.sp
                    )
                }
            }
            // A fixed ARGB tint is used instead of a theme color, so this icon looks the same
            // under any theme.
            1 -> {
                Icon(
                    painter = painterResource(DrawableRes.ic_edit),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = Color(0xFF659287)
                )
            }
            else -> {
                AppsFolderWidgetPreview()
            }
        }
    }
}
