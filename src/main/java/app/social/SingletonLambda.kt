/*
 * Wraps two fixed composables in one callable class: an integer chosen at construction selects
 * which one the invoke operator draws. This lets an instance be called like a @Composable lambda.
 */
package app.social

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.main.StringResIds
import app.widget.battery.BatteryGlowProgressWidgetPreview

// Kind 0 draws the contacts picker label; any other kind draws the battery glow preview.
class SingletonLambda(private val kind: Int) {

    @Composable
    operator fun invoke() {
        when (kind) {
            // Font padding is turned off so the 12 sp label keeps only its own 12.dp start and
            // 2.dp bottom spacing.
            0 -> Text(
                text =
                    stringResource(id = StringResIds.contacts_picker_label),

                color = Color(0xFFE07A5F),
                fontSize = 12.sp,
                style = TextStyle(
                    platformStyle =
                        PlatformTextStyle(includeFontPadding = false)
                ),
                modifier = Modifier.padding(start = 12.dp, bottom = 2.dp)
            )
            else -> BatteryGlowProgressWidgetPreview(0.dp)
        }
    }
}
