/*
 * Previews a pill-shaped bar with today's date and a calendar icon on the left, and a search label
 * on a contrasting capsule on the right. Every size comes from the two float parameters: the icons
 * are a third of the height, and both labels share one font size derived from the free width and
 * the height.
 */
package app.widgets.searchbardate

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.time.epochMillisToLocalDate
import app.ui.main.DrawableResources
import app.ui.main.FontResources
import app.ui.main.StringResIds
import app.widget.WidgetDimens
import java.util.Locale
import kotlin.math.min

@Preview()
@Composable
internal fun SearchBarDateWidgetPreview(
  heightView: Float = 78f,
  widthView: Float = 312f,
) {
  val iconSize = heightView / 3
  val currentDate = epochMillisToLocalDate(System.currentTimeMillis())
  // Pads the day to two digits so that the label length, and with it the font size, stays the same
  // from the 9th to the 10th.
  val numberDayOfMonth = if (currentDate.dayOfMonth < 10) {
    "0${currentDate.dayOfMonth}"
  } else {
    "${currentDate.dayOfMonth}"
  }
  // Yields a label such as "MON, 05 JAN". The names come from the default locale, so the length
  // and the font size vary by locale.
  val dateText = "${
    currentDate.dayOfWeek.getDisplayName(
      java.time.format.TextStyle.SHORT_STANDALONE, Locale.getDefault()
    )
  }, $numberDayOfMonth ${
    currentDate.month.getDisplayName(
      java.time.format.TextStyle.SHORT_STANDALONE, Locale.getDefault()
    )
  }".uppercase()
  // Subtracts the two icons, 16 and four medium paddings from the width, then scales the rest by
  // 1.375. With the defaults each icon is 26, so this gives (244 - 4 × paddingMedium) × 1.375.
  val maxTextSize = (widthView - (iconSize * 2) - 16 - WidgetDimens.paddingMedium.value * 4) * 1.375f
  // Divides by the date's length plus the six letters of "search". For an 11-character date, that
  // is one seventeenth.
  val widthOfTextInPx = maxTextSize / (dateText + "search").length
  val availableHeightForTextInPx = (heightView - WidgetDimens.paddingMedium.value)
  // Caps the font at a third of the height left after one padding, so a wide bar with short text
  // cannot get taller letters than that.
  val fontTextSize = min(widthOfTextInPx, availableHeightForTextInPx / 3f)

  Row(
    modifier = Modifier
      .size(width = widthView.dp, height = heightView.dp)
      .background(
        color = MaterialTheme.colorScheme.background,
        shape = RoundedCornerShape(heightView.dp)
      )
      .padding(horizontal = WidgetDimens.paddingMedium.value.dp, vertical = WidgetDimens.paddingMedium.value.dp),
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.CenterVertically
  ) {
    // This row is weighted without fill: the unweighted search capsule is measured first, and this
    // group takes at most the width that remains.
    Row(
      modifier = Modifier
        .fillMaxHeight()
        .weight(1f, false),
      horizontalArrangement = Arrangement.spacedBy(8f.dp),
      verticalAlignment = Alignment.CenterVertically
    ) {
      Icon(
        painter = painterResource(id = DrawableResources.ic_calendar_2),
        contentDescription = null,
        modifier = Modifier.size(iconSize.dp),
        tint = MaterialTheme.colorScheme.onBackground
      )
      Text(
        text = dateText,
        color = MaterialTheme.colorScheme.onBackground,
        fontSize = fontTextSize.sp,
        fontFamily = FontFamily(
          Font(resId = FontResources.led_dot_matrix)
        ),
      )
    }
    // Inverts the colours: onBackground fills the capsule and the label uses background, which
    // sets the search button apart from the date.
    Row(
      modifier = Modifier
        .padding(start = 4f.dp)
        .fillMaxHeight()
        .background(
          color = MaterialTheme.colorScheme.onBackground,
          shape = RoundedCornerShape(heightView.dp)
        )
        .padding(horizontal = WidgetDimens.paddingMedium.value.dp, vertical = WidgetDimens.paddingMedium.value.dp),
      horizontalArrangement = Arrangement.spacedBy(8f.dp),
      verticalAlignment = Alignment.CenterVertically
    ) {
      Icon(
        painter = painterResource(id = DrawableResources.ic_search_dots),
        contentDescription = null,
        modifier = Modifier.size(iconSize.dp),
        tint = MaterialTheme.colorScheme.primary
      )
      Text(
        text = stringResource(id = StringResIds.search),
        color = MaterialTheme.colorScheme.background,
        fontSize = fontTextSize.sp,
        fontFamily = FontFamily(
          Font(resId = FontResources.led_dot_matrix)
        ),
      )
    }
  }
}
