/*
 * Shows the battery optimisation message string as white 14 sp text in the light font resource,
 * with font padding turned off. Being an extension on AnimatedVisibilityScope, it can only be
 * called inside an animated visibility content block.
 */
package app.widgets.base

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.talvarex.dev.somethingwidgets.R

@Composable
fun AnimatedVisibilityScope.BatteryMessageContent() {
    // The colour is a fixed white, not a theme colour, so it stays the same in light and dark
    // themes.
    Text(
        text = stringResource(R.string.battery_optimisations_message),
        color = Color.White,
        fontFamily = FontFamily(
            Font(R.font.frank_ruhl_libre_light)
        ),
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        style = TextStyle(
            platformStyle = PlatformTextStyle(
                includeFontPadding = false
            )
        )
    )
}
