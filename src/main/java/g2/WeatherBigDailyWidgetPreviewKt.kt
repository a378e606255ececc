/*
 * Renders a fixed-size preview of a large daily weather widget with hard-coded sample data: a top
 * row with the current condition, temperature, high/low and location, and a bottom row of three
 * day forecasts. WeatherBigDailyWidgetPreview derives every text and icon size from the height
 * left after padding. It passes the small text size and icon size into WeatherDailyForecastItem so
 * each forecast column matches the top row. No state is held; every value is recomputed on each
 * composition.
 */
package g2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.widget.WidgetDimens
import app.ui.main.DrawableResources
import app.ui.main.FontResources

@Preview
@Composable
fun WeatherBigDailyWidgetPreview(
    width: Dp = 312.dp,
    height: Dp = 156.dp
) {
    // The padding is applied once on each side, so contentHeight subtracts it twice. With a
    // padding of 16dp and the default 156dp height, contentHeight is 124.
    val padding = WidgetDimens.paddingLarge
    val contentHeight = height.value - (2 * padding.value)

    // Each size is a fraction of contentHeight capped from above only, so the widget stops growing
    // past a set height but has no lower bound. With contentHeight 124, tempSize is 13.95 capped
    // to 12, iconSize is 21.7, bigTextSize is 26.04 and bigIconSize is 40.3. The raw floats are
    // later read as sp for text and as dp for icons.
    val tempSizeBase = contentHeight * 0.1125f
    val tempSize = tempSizeBase.coerceAtMost(12f)
    val iconSizeBase = contentHeight * 0.175f
    val iconSize = iconSizeBase.coerceAtMost(24f)

    val bigTextSizeBase = contentHeight * 0.21f
    val bigTextSize = bigTextSizeBase.coerceAtMost(44f)
    val bigIconSizeBase = contentHeight * 0.325f
    val bigIconSize = bigIconSizeBase.coerceAtMost(48f)

    // Width, height and background come before padding, so the rounded background fills the whole
    // widget while content is inset. That inset area is the contentHeight the sizes above assume.
    val modifier =
        Modifier
            .width(width)
            .height(height)
            .background(MaterialTheme.colorScheme.background, RoundedCornerShape(24.dp))
            .padding(padding)

    // SpaceBetween pins the top row to the top edge and the forecast row to the bottom edge. The
    // top row's height is the largest of two small text lines (tempSize × 2), the big text and the
    // big icon. With the numbers above that is max(24, 26.04, 40.3) = 40.3dp.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        // Top row: big icon, temperature and high/low (left) | location (right)
        Row(
            modifier = Modifier
                .height(maxOf(tempSize * 2, maxOf(bigTextSize, bigIconSize)).dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Left group: big icon, current temperature and high/low
            Row(
                modifier = Modifier
                    .weight(1f, fill = false)
                    .fillMaxHeight(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The left group uses weight with fill = false, so the unweighted location column
                // is measured first and this group takes at most the remaining width without
                // stretching. aspectRatio(1f) keeps the icon square at bigIconSize.
                Icon(
                    painter = painterResource(DrawableResources.cloudy),
                    contentDescription = null,
                    modifier = Modifier
                        .size(bigIconSize.dp)
                        .aspectRatio(1f),
                    tint = MaterialTheme.colorScheme.onBackground
                )
                // The current temperature uses the largest text size. The start padding separates
                // it from the big icon.
                Text(
                    text = "24°",
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .wrapContentWidth(),
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = bigTextSize.sp,
                    fontFamily = FontFamily(Font(FontResources.frank_ruhl_libre_regular)),
                    textAlign = TextAlign.Start
                )

                // fillMaxHeight with Center arrangement centres the high and low lines vertically
                // within the top row's height.
                Column(
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .fillMaxHeight(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    // High
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The arrow is 0.7 × tempSize, so a tempSize of 12 gives an 8.4dp arrow
                        // beside 12sp text.
                        Icon(
                            painter = painterResource(DrawableResources.ic_up_pixels),
                            contentDescription = null,
                            modifier = Modifier.size((tempSize * 0.7f).dp).aspectRatio(1f),
                            tint = MaterialTheme.colorScheme.onBackground
                        )
                        Text(
                            text = "34°",
                            modifier = Modifier.wrapContentWidth(),
                            color = MaterialTheme.colorScheme.onBackground,
                            fontSize = tempSize.sp,
                            fontFamily = FontFamily(Font(FontResources.frank_ruhl_libre_regular)),
                            textAlign = TextAlign.Start
                        )
                    }
                    // Low
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The low arrow and text share onBackground at half alpha, which sets them
                        // apart from the high line. The forecast items use their own lowColor
                        // instead.
                        Icon(
                            painter = painterResource(DrawableResources.ic_down_pixels),
                            contentDescription = null,
                            modifier = Modifier.size((tempSize * 0.7f).dp).aspectRatio(1f),
                            tint = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.5f)
                        )
                        Text(
                            text = "14°",
                            modifier = Modifier.wrapContentWidth(),
                            color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.5f),
                            fontSize = tempSize.sp,
                            fontFamily = FontFamily(Font(FontResources.frank_ruhl_libre_regular)),
                            textAlign = TextAlign.Start
                        )
                    }
                }
            }

            // Location group
            Column(
                modifier = Modifier.fillMaxHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End
            ) {
                // Top arrangement with End alignment places the city and the condition text in the
                // top-right corner, stacked at tempSize.
                Text(
                    text = "Barcelona",
                    modifier = Modifier.wrapContentWidth(),
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = tempSize.sp,
                    fontFamily = FontFamily(Font(FontResources.frank_ruhl_libre_regular)),
                    textAlign = TextAlign.End
                )
                Text(
                    text = "Partly cloudy",
                    modifier = Modifier.wrapContentWidth(),
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = tempSize.sp,
                    fontFamily = FontFamily(Font(FontResources.frank_ruhl_libre_regular)),
                    textAlign = TextAlign.End
                )
            }
        }

        // Daily forecast row
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Bottom
        ) {
            // All three items receive the same textSize and iconSize, so their columns match in
            // height. SpaceBetween puts the first at the left edge and the last at the right edge.
            // Bottom alignment keeps their baselines level with the widget's bottom.
            WeatherDailyForecastItem(
                day = "mon",
                icon = DrawableResources.cloudy,
                high = "34",
                low = "14",
                textSize = tempSize,
                iconSize = iconSize
            )

            WeatherDailyForecastItem(
                day = "tue",
                icon = DrawableResources.cloudy_day,
                high = "30",
                low = "10",
                textSize = tempSize,
                iconSize = iconSize
            )

            // high and low are passed without a degree sign because WeatherDailyForecastItem
            // appends "°" itself.
            WeatherDailyForecastItem(
                day = "wed",
                icon = DrawableResources.thunderstorm,
                high = "28",
                low = "8",
                textSize = tempSize,
                iconSize = iconSize
            )
        }
    }
}

/**
 * Draws one forecast column: uppercased day, icon, high and low, each centred horizontally. color
 * defaults to the theme's onBackground, read from the caller's composition. lowColor defaults to a
 * fixed light grey that does not follow the theme. icon is a drawable resource id given to
 * painterResource. textSize is used as sp and iconSize as dp.
 */
@Preview
@Composable
fun WeatherDailyForecastItem(
    color: Color = MaterialTheme.colorScheme.onBackground,
    lowColor: Color = Color.LightGray,
    day: String,
    icon: Int,
    high: String,
    low: String,
    textSize: Float,
    iconSize: Float
) {
    // wrapContentHeight with Bottom arrangement lets the four children set the column's height.
    // String.uppercase() is locale-invariant, so "mon" always becomes "MON". Each Text passes
    // includeFontPadding = false through its style while fontSize, color and fontFamily are set as
    // explicit parameters. Those explicit parameters take precedence over the matching style
    // fields, so the style here only changes the font padding.
    Column(
        modifier = Modifier.wrapContentHeight(), // Allow content to determine height
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Day
        Text(
            text = day.uppercase(),
            modifier = Modifier.wrapContentWidth(),
            color = color,
            fontSize = textSize.sp,
            fontFamily = FontFamily(Font(FontResources.frank_ruhl_libre_regular)),
            textAlign = TextAlign.Center,
            // Prevent extra padding
            style = TextStyle(
                platformStyle = PlatformTextStyle(
                    includeFontPadding = false
                )
            )
        )

        // Icon
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier
                .size(iconSize.dp)
                .aspectRatio(1f),
            tint = color
        )

        // High
        Text(
            text = "${high}°",
            modifier = Modifier.wrapContentWidth(),
            color = color,
            fontSize = textSize.sp,
            fontFamily = FontFamily(Font(FontResources.frank_ruhl_libre_regular)),
            textAlign = TextAlign.Center,
            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
        )

        // Low
        Text(
            text = "${low}°",
            modifier = Modifier.wrapContentWidth(),
            color = lowColor,
            fontSize = textSize.sp,
            fontFamily = FontFamily(Font(FontResources.frank_ruhl_libre_regular)),
            textAlign = TextAlign.Center,
            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
        )
    }
}
