/*
 * Parts of the weather widget config screen: unit chips driven by the stored temperature unit, a
 * header text style, and a link out to the weather API's site.
 */
package weatherrefresh

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import weather.json.ThemeSettings

/** One chip per temperature unit; the configuration's unit is the selected one. */
@Composable
fun WidgetUnitConfig(configuration: WidgetConfiguration, onChange: (ThemeSettings) -> Unit) {
    // fromName reads a null or unknown unit as Celsius, so one chip is selected even for a new
    // configuration.
    val selected = ThemeSettings.fromName(configuration.temperatureUnit)
    // Chips follow the enum's order, Celsius then Fahrenheit, inside the caller's layout. A tap
    // only reports the unit; storing it is up to the caller.
    ThemeSettings.themes.forEach { unit ->
        FilterChip(
            selected = unit == selected,
            onClick = { onChange(unit) },
            label = { Text(unit.label) },
            leadingIcon = { Icon(painterResource(unit.iconRes), contentDescription = null) },
        )
    }
}

/**
 * Section title in the surface's text colour; condensed drops the size from 16 to 13 sp.
 */
@Composable
fun HeaderText(text: String, modifier: Modifier = Modifier, condensed: Boolean = false) {
    Text(
        text = text,
        modifier = modifier,
        color = MaterialTheme.colorScheme.onSurface,
        fontSize = if (condensed) 13.sp else 16.sp,
        fontWeight = FontWeight.Medium,
    )
}

/** The weather API's site, which the attribution badge links to. */
fun openWeatherApiSite(context: Context) {
    // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity.
    context.startActivity(
        Intent(Intent.ACTION_VIEW, Uri.parse("https://www.weatherapi.com/")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
}
