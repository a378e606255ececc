/*
 * Compose preview of a square weather card that shows today's weekday, the date, a weather
 * condition and a temperature. It reads the current date once and formats it with the default
 * locale. The condition text, temperature and icon are fixed literals. Every size comes from the
 * width parameter: text is width/12 and the icon is width/7, so the whole card scales from that
 * one value.
 */
package app.widget.weather

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.time.epochMillisToLocalDate
import app.ui.main.DrawableResources
import app.ui.main.FontResources
import java.util.Locale

/**
 * The default width of 156.dp gives 13.sp text and an icon of about 22.3.dp.
 */
@Preview
@Composable
fun WeatherBigTodayWidgetPreview(
    width: Dp = 156.dp,
) {
    val context = LocalContext.current

    // Remembered, so the date stays fixed across recompositions even if midnight passes while the
    // preview is shown.
    val now = remember { epochMillisToLocalDate(System.currentTimeMillis()) }

    // The short month name follows the default locale, but uppercasing uses Locale.ROOT so that
    // the result does not depend on locale-specific casing rules.
    val fMonth = remember {
        now.month
            .getDisplayName(
                java.time.format.TextStyle.SHORT,
                Locale.getDefault()
            )
            .uppercase(Locale.ROOT)
    }
    // Day-of-month and weekday are not remembered; they are recomputed on each recomposition from
    // the remembered date, so their values stay the same.
    val fDay = now.dayOfMonth.toString()
    val fDayOfWeek = now.dayOfWeek
        .getDisplayName(
            java.time.format.TextStyle.FULL,
            Locale.getDefault()
        )
        .uppercase(Locale.ROOT)

    // Fixed sample values; the icon below is fixed to match them.
    val fCondition = "Clear day"
    val fTemp = "25°"

    // size(width) makes the card square at width by width; padding comes after background, so the
    // rounded fill covers the 12.dp inset.
    Column(
        modifier = Modifier
            .size(width)
            .background(
                MaterialTheme.colorScheme.background,
                RoundedCornerShape(24.dp)
            )
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(
            space = 2.dp,
        ),
        horizontalAlignment = Alignment.Start,
    ) {
        // (width / 12f).value turns Dp into a plain float before .sp, so 156.dp gives 13.sp.
        Text(
            modifier = Modifier
                .wrapContentWidth(),
            text = fDayOfWeek,
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = (width / 12f).value.sp,
            fontFamily = FontFamily(
                Font(
                    FontResources.led_dot_matrix,
                )
            ),
            textAlign = TextAlign.Start,
        )

        Text(
            modifier = Modifier
                .wrapContentWidth(),
            text = "$fDay $fMonth",
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = (width / 12f).value.sp,
            fontFamily = FontFamily(
                Font(
                    FontResources.led_dot_matrix,
                )
            ),
            textAlign = TextAlign.Start,
        )

        Text(
            modifier = Modifier
                .wrapContentWidth(),
            text = fCondition,
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = (width / 12f).value.sp,
            fontFamily = FontFamily(
                Font(
                    FontResources.led_dot_matrix,
                )
            ),
            textAlign = TextAlign.Start,
        )

        // The icon and temperature are centered vertically against each other.
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // aspectRatio(1f) after size keeps the icon square; contentDescription is null, so
            // accessibility services do not announce it.
            Icon(
                painter = painterResource(
                    id = DrawableResources.clear_day
                ),
                contentDescription = null,
                modifier = Modifier
                    .size(width / 7f)
                    .aspectRatio(1f),
                tint = MaterialTheme.colorScheme.onBackground,
            )
            // Same font and size as the three lines above, so all text in the card matches.
            Text(
                modifier = Modifier
                    .wrapContentWidth(),
                text = fTemp,
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = (width / 12f).value.sp,
                fontFamily = FontFamily(
                    Font(
                        FontResources.led_dot_matrix,
                    )
                ),
                textAlign = TextAlign.Start,
            )
        }
    }
}
