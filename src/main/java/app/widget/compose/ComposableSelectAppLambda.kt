/*
 * Renders the select_app string as a small label when kind is 0, and falls back to
 * ClockDigitalBigWidgetPreview for any other kind. ComposableSingletons.selectAppTextLambda wraps
 * the kind-0 case so it can be passed around as a composable lambda.
 */
package app.widget.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Each kind selects one of the composable lambda bodies held by this class.
class ComposableSelectAppLambda(private val kind: Int) {
    @Composable
    fun invoke() {
        when (kind) {
            0 -> {
                val `text$iv` = androidx.compose.ui.res.stringResource(
                    id = app.ui.main.StringResIds.select_app
                )
                val `modifier$iv` = androidx.compose.ui.Modifier.padding(
                    start = 12.dp,
                    top = 0.dp,
                    end = 0.dp,
                    bottom = 2.dp
                )
                // This is the same color literal as the kind-0 icon tint in ComposableIconLambda,
                // so the label and the icon share a color.
                val `color$iv` = androidx.compose.ui.graphics.Color(4278235065)
                // Turning off includeFontPadding drops the font's extra vertical padding, which
                // together with the 2 dp bottom padding keeps the 12 sp label tight.
                val `style$iv` = androidx.compose.ui.text.TextStyle(
                    platformStyle = androidx.compose.ui.text.PlatformTextStyle(
                        includeFontPadding = false
                    )
                )
                androidx.compose.material3.Text(
                    text = `text$iv`,
                    modifier = `modifier$iv`,
                    color = `color$iv`,
                    fontSize = 12.sp,
                    style = `style$iv`
                )
            }

            else -> {
                widget.preview.clock.ClockDigitalBigWidgetPreview(
                )
            }
        }
    }
}
