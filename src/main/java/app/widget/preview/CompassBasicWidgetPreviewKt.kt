/*
 * Compose preview of a basic compass widget: a circular background holding a rotated arrow icon,
 * with the four cardinal letters at its top, left, right and bottom edges. Every size inside
 * scales from the single outerSize parameter, so changing it resizes the whole face. Only N is
 * tinted with the primary color; the other letters use onBackground.
 */
package app.widget.preview

import preview.PreviewSurface
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import app.widget.WidgetDimens

@Preview
@Composable
fun CompassBasicWidgetPreview(outerSize: Dp = 156.dp) {
    // Padding is applied on both sides, hence twice paddingSmall; for example, the default 156.dp
    // with a paddingSmall of 8.dp would give 140.dp.
    val innerSize: Dp = outerSize - (2f * WidgetDimens.paddingSmall)
    PreviewSurface {
        // The circle comes before the padding in the modifier chain, so it fills the full
        // outerSize while the children sit within the padded area.
        Box(
            modifier =
                Modifier.size(outerSize)
                    .background(
                        MaterialTheme.colorScheme.background,
                        androidx.compose.foundation.shape.CircleShape
                    )
                    .padding(WidgetDimens.paddingSmall),
            contentAlignment = Alignment.Center,
        ) {
            // The icon spans a sixth of innerSize and is turned -90 degrees, a quarter turn
            // counterclockwise; with an innerSize of 140.dp it is about 23.3.dp wide.
            Icon(
                painter = painterResource(app.ui.main.DrawableResources.ic_arrow_dots),
                contentDescription = null,
                modifier = Modifier.size(innerSize / 6f).rotate(-90f),
                tint = MaterialTheme.colorScheme.primary,
            )
            // Letter size is a twelfth of innerSize, with its dp value reused as sp, so 140.dp
            // gives about 11.7.sp; unlike dp, sp also follows the user's font scale.
            Text(
                text = "N",
                modifier = Modifier.wrapContentWidth().align(Alignment.TopCenter),
                color = MaterialTheme.colorScheme.primary,
                fontSize = (innerSize / 12f).value.sp,
                fontFamily =
                    androidx.compose.ui.text.font.FontFamily(
                        androidx.compose.ui.text.font.Font(app.ui.main.FontResources.frank_ruhl_libre_variable)
                    ),
                textAlign = androidx.compose.ui.text.style.TextAlign.Center,
            )
            // W and E sit at the vertical center of the start and end edges; in a right-to-left
            // layout CenterStart and CenterEnd swap sides.
            Text(
                text = "W",
                modifier = Modifier.wrapContentWidth().align(Alignment.CenterStart),
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = (innerSize / 12f).value.sp,
                fontFamily =
                    androidx.compose.ui.text.font.FontFamily(
                        androidx.compose.ui.text.font.Font(app.ui.main.FontResources.frank_ruhl_libre_variable)
                    ),
                textAlign = androidx.compose.ui.text.style.TextAlign.Start,
            )
            Text(
                text = "E",
                modifier = Modifier.wrapContentWidth().align(Alignment.CenterEnd),
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = (innerSize / 12f).value.sp,
                fontFamily =
                    androidx.compose.ui.text.font.FontFamily(
                        androidx.compose.ui.text.font.Font(app.ui.main.FontResources.frank_ruhl_libre_variable)
                    ),
                textAlign = androidx.compose.ui.text.style.TextAlign.End,
            )
            // S mirrors N at the bottom center, which completes the four points around the
            // centered icon.
            Text(
                text = "S",
                modifier =
                    Modifier.wrapContentWidth().align(Alignment.BottomCenter),
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = (innerSize / 12f).value.sp,
                fontFamily =
                    androidx.compose.ui.text.font.FontFamily(
                        androidx.compose.ui.text.font.Font(app.ui.main.FontResources.frank_ruhl_libre_variable)
                    ),
                textAlign = androidx.compose.ui.text.style.TextAlign.Center,
            )
        }
    }
}
