/*
 * Renders a Compose preview of a small square calendar widget, with today's short weekday name at
 * the top left and the two-digit day of the month in the centre. The box is clipped to rounded
 * corners and filled with the theme background, and two grey shapes are painted over its
 * bottom-right corner after the content. Text sizes and corner geometry are all derived from the
 * size parameter, so changing it rescales the whole tile.
 */
package app.calendar.flipping

import preview.PreviewSurface
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.main.FontResources
import java.time.LocalDateTime
import java.time.format.TextStyle
import java.util.Locale
import kotlin.math.roundToInt
import app.widget.WidgetDimens

@Preview
@Composable
internal fun CalendarSmallFlippingWidgetPreview(size: Dp = 156.dp) {

    // The digit size is a third of the side, rounded twice. At 156 dp it is 52, and the label is a
    // third of that: 52 / 3 = 17.33, rounded to 17 sp.
    val textSize = (size.value.roundToInt() / 3f).roundToInt()
    val labelTextSize = (textSize / 3f).roundToInt()

    val date = LocalDateTime.now()
    // Zero-pads single-digit days so the number always has two characters, e.g. 7 becomes "07".
    val day = if (date.dayOfMonth < 10) "0${date.dayOfMonth}" else date.dayOfMonth.toString()
    // The name comes from the device default locale, so its text and length vary; in English,
    // Monday gives "MON".
    val dayOfWeek = date.dayOfWeek.getDisplayName(
        TextStyle.SHORT,
        Locale.getDefault()
    ).uppercase()

    // A fifth of the side, matching the 20 percent RoundedCornerShape clip below. At 156 dp the
    // radius is 31.2 dp, converted to pixels for drawing.
    val cornerRadius = size * 0.2f
    val cornerRadiusPx = with(LocalDensity.current) { cornerRadius.toPx() }

    PreviewSurface {
        Box(
            modifier = Modifier
                .size(size)
                .clip(RoundedCornerShape(20))
                .background(MaterialTheme.colorScheme.background)
                .drawWithContent {
                    // The content is drawn first so the two paths paint over the background.
                    // Because padding comes after this modifier, w and h are the full unpadded box
                    // size.
                    drawContent()

                    val w = this.size.width
                    val h = this.size.height

                    // The lighter shape runs along the bottom edge from w-2r to w-r. It then
                    // follows the arc of the 2r-by-2r corner square from its bottom point (90°)
                    // back to its right point (0°), goes up to h-2r and closes with a diagonal
                    // back to the start.
                    drawPath(
                        path = Path().also { path ->
                            path.moveTo(w - 2 * cornerRadiusPx, h)
                            path.lineTo(w - cornerRadiusPx, h)

                            val rect = Rect(w - 2 * cornerRadiusPx, h - 2 * cornerRadiusPx, w, h)
                            path.arcTo(
                                rect = rect,
                                startAngleDegrees = 90f,
                                sweepAngleDegrees = -90f,
                                forceMoveTo = false
                            )
                            path.lineTo(w, h - 2 * cornerRadiusPx)
                            path.close()
                        },
                        color = Color(0xFFB1B1B1)
                    )
                    // The darker shape shares the same diagonal. It goes up from (w-2r, h) to the
                    // left point of the same arc, sweeps from 180° to 270° to its top point, then
                    // runs right to (w, h-2r). The clip still trims both shapes to the rounded
                    // corner.
                    drawPath(
                        path = Path().also { path ->
                            path.moveTo(w - 2 * cornerRadiusPx, h)
                            path.lineTo(w - 2 * cornerRadiusPx, h - cornerRadiusPx)

                            val rect = Rect(w - 2 * cornerRadiusPx, h - 2 * cornerRadiusPx, w, h)
                            path.arcTo(
                                rect = rect,
                                startAngleDegrees = 180f,
                                sweepAngleDegrees = 90f,
                                forceMoveTo = false
                            )
                            path.lineTo(w, h - 2 * cornerRadiusPx)
                            path.close()
                        },
                        color = Color(0xFF444444)
                    )
                }
                .padding(WidgetDimens.paddingLarge)
        ) {
            Text(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .fillMaxWidth(),
                text = dayOfWeek,
                color = MaterialTheme.colorScheme.primary,
                fontSize = labelTextSize.sp,
                fontFamily = FontFamily(Font(FontResources.led_dot_matrix)),
                textAlign = TextAlign.Left
            )
            Text(
                modifier = Modifier
                    .align(Alignment.Center)
                    .fillMaxWidth(),
                text = day,
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = textSize.sp,
                fontFamily = FontFamily(Font(FontResources.libre_franklin_medium)),
                textAlign = TextAlign.Center
            )
        }
    }
}
