/*
 * Renders a static preview of a square weather widget at the given size, showing fixed sample
 * text: a clear-day condition, the current temperature and high and low readings. All sizes come
 * from one chain of numbers that starts at the widget size minus 24 dp, so icons and fonts scale
 * together. Each derived float is used as a dp size or, for text, as an sp font size. The layout
 * is a column of two equally weighted rows: a pill with an icon and a label on top, and below it
 * two circles, one with the current temperature and one stacking the high and low readings.
 */
package widget.preview.weather

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.main.DrawableResources
import app.ui.main.FontResources
import kotlin.math.sqrt
import app.widget.WidgetDimens

@Preview
@Composable
fun WeatherBigBlocksWidgetPreview(
	size: Dp = 156.dp
) {
	// With the default 156 dp this is 132 dp, and every later size is derived from it.
	val contentSize = size - 24.dp
	// Radius is 90% of half the content: 0.9 * 132 / 2 = 59.4 for the default size.
	val radius = 0.9f * contentSize.value / 2f
	val width = radius / 1.75f
	// By default width is 59.4 / 1.75 ≈ 33.9, and height is width * sqrt(2) / 2 ≈ 24.0.
	val height = sqrt(2f) / 2f * width
	// Default results are temperature ≈ 12, condition ≈ 17 and icon ≈ 30; condition sets the
	// current-temperature font, while temperature sets both the arrow icon size and the high/low
	// font.
	val temperature = height / 2f
	val condition = width / 2f
	val icon = height * 1.25f
	val gap = 6f
	// Label font size from the width left beside the icon
	val label = (contentSize - gap.dp - icon.dp).value / 9
	// Ten percent of the outer size, 15.6 by default; it spaces the two rows apart and the two
	// circles apart.
	val text = size.value * 0.1f
	val gap2 = 4f
	
	Column(
		modifier = Modifier
			.size(size),
		verticalArrangement = Arrangement.Center,
		horizontalAlignment = Alignment.CenterHorizontally,
	) {
		// Weight 1 here and on the lower row splits the column height left after the spacer
		// equally between them; RoundedCornerShape(100) rounds the ends fully into a pill.
		Row(
			modifier = Modifier
				.fillMaxWidth()
				.background(MaterialTheme.colorScheme.background, RoundedCornerShape(100))
				.padding(WidgetDimens.paddingLarge)
				.weight(1f),
			horizontalArrangement = Arrangement.Start,
			verticalAlignment = Alignment.CenterVertically,
		) {
			Icon(
				modifier = Modifier
					.size(icon.dp)
					.aspectRatio(1f),
				painter = painterResource(DrawableResources.clear_day),
				contentDescription = null,
				tint = MaterialTheme.colorScheme.onBackground
			)
			// Start padding of gap keeps the label off the icon, and fillMaxWidth gives it the
			// rest of the row.
			Text(
				modifier = Modifier
					.padding(start = gap.dp)
					.fillMaxWidth(),
				text = "Clear day",
				fontFamily = FontFamily(Font(FontResources.nothing_regular)),
				color = MaterialTheme.colorScheme.onBackground,
				fontSize = label.sp,
				textAlign = TextAlign.Start,
			)
		}
		Spacer(
			modifier = Modifier
				.size(text.dp)
		)
		Row(
			modifier = Modifier
				.fillMaxSize()
				.weight(1f),
			horizontalArrangement = Arrangement.SpaceEvenly,
			verticalAlignment = Alignment.Top,
		) {
			// Both circles take weight 1, so they share the row width left after the spacer
			// equally.
			Box(
				modifier = Modifier
					.fillMaxSize()
					.weight(1f)
					.background(MaterialTheme.colorScheme.background, CircleShape),
				contentAlignment = Alignment.Center
			) {
				Text(
					modifier = Modifier
						.fillMaxWidth(),
					text = "20°",
					fontFamily = FontFamily(Font(FontResources.led_dot_matrix)),
					color = MaterialTheme.colorScheme.onBackground,
					fontSize = condition.sp,
					textAlign = TextAlign.Center,
				)
			}
			Spacer(
				modifier = Modifier
					.size(text.dp)
			)
			// Stacks the high reading above the low one; each is a tinted arrow, a gap2 spacer and
			// text, separated by another gap2 spacer.
			Column(
				modifier = Modifier
					.weight(1f)
					.fillMaxSize()
					.background(MaterialTheme.colorScheme.background, CircleShape),
				verticalArrangement = Arrangement.Center,
				horizontalAlignment = Alignment.CenterHorizontally,
			) {
				Row(
					modifier = Modifier
						.wrapContentSize(),
					horizontalArrangement = Arrangement.Center,
					verticalAlignment = Alignment.CenterVertically,
				) {
					// The icon side and the font size below use the same temperature value, so
					// arrow and digits scale together.
					Icon(
						modifier = Modifier
							.size(temperature.dp),
						painter = painterResource(DrawableResources.ic_up_pixels),
						contentDescription = null,
						tint = Color(0x80FF4545)
					)
					Spacer(
						modifier = Modifier
							.size(gap2.dp)
					)
					Text(
						text = "30°",
						fontFamily = FontFamily(Font(FontResources.led_dot_matrix)),
						color = MaterialTheme.colorScheme.onBackground,
						fontSize = temperature.sp,
						textAlign = TextAlign.Center,
					)
				}
				Spacer(
					modifier = Modifier
						.size(gap2.dp)
				)
				Row(
					modifier = Modifier
						.wrapContentSize(),
					horizontalArrangement = Arrangement.Center,
					verticalAlignment = Alignment.CenterVertically,
				) {
					Icon(
						modifier = Modifier
							.size(temperature.dp),
						painter = painterResource(DrawableResources.ic_down_pixels),
						contentDescription = null,
						tint = Color(0x803ABEF9)
					)
					Spacer(
						modifier = Modifier
							.size(gap2.dp)
					)
					Text(
						text = "20°",
						fontFamily = FontFamily(Font(FontResources.led_dot_matrix)),
						color = MaterialTheme.colorScheme.onBackground,
						fontSize = temperature.sp,
						textAlign = TextAlign.Center,
					)
				}
			}
		}
	}
}
