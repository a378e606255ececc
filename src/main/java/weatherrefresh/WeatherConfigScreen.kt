/*
 * Builds the weather widget's configuration column from three parts: a unit row whose trailing
 * action holds WidgetUnitConfig, a location row, and an attribution banner linking to the weather
 * API site. The location and configuration values flow in, and user input leaves only through the
 * two callbacks. onChange carries ThemeSettings from the unit control, while onAction fires from
 * both the location row and its edit button. 12dp spacers separate the sections.
 */
package weatherrefresh

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.commons.EditButton
import com.talvarex.dev.somethingwidgets.R
import app.widgets.base.ButtonVariant
import app.widgets.base.SettingsListItem
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import com.talvarex.dev.somethingwidgets.domain.location.model.Location
import weather.json.ThemeSettings

/**
 * Holds no state of its own and redraws entirely from its parameters; modifier applies only to the
 * outer Column.
 */
@Preview
@Composable
fun WeatherConfigContent(
    modifier: Modifier = Modifier,
    location: Location?,
    configuration: WidgetConfiguration,
    onAction: () -> Unit,
    onChange: (ThemeSettings) -> Unit,
) {
    // The context is read here during composition because the click handler further down runs
    // outside composition, where LocalContext cannot be read.
    val context = LocalContext.current
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        Spacer(modifier = Modifier.height(12.dp))
        SettingsListItem(
            position = ButtonVariant.Single,
            label = stringResource(id = R.string.tmeperature_unit),
            content = SearchLambdaFactory.iconColorLambda,
            action = {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(3.dp),
                ) {
                    // onChange is passed straight through, so unit choices reach the caller as
                    // ThemeSettings without this screen interpreting them.
                    WidgetUnitConfig(
                        configuration = configuration,
                        onChange = onChange,
                    )
                }
            },
        )

        Spacer(modifier = Modifier.height(12.dp))

        // The whole row and its edit button both invoke onAction, so tapping either starts the
        // same location action.
        SettingsListItem(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onAction.invoke() },
            position = ButtonVariant.Single,
            label = location?.niceName().orEmpty().takeIf {
                // When location is null or niceName() is blank, this falls back to the generic
                // location string. For example, a null location gives "" after orEmpty, fails this
                // check and shows the resource text.
                it.isNotBlank()
            } ?: stringResource(id = R.string.location),
            content = SearchLambdaFactory.headerLambda,
            action = {
                EditButton(onAction)
            },
        )

        Spacer(modifier = Modifier.height(12.dp))
        // background comes before padding in the chain, so the fill colour also covers the padded
        // area around the two texts.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = Color(0xFFAB4459),
                    shape = RoundedCornerShape(8.dp),
                )
                .padding(horizontal = 12.dp, vertical = 6.dp)
        ) {
            Text(
                text = "powered by ",
                color = Color.White,
                fontSize = 13.sp
            )
            // Only this second text is clickable; tapping "powered by " does nothing.
            Text(
                text = "weather api",
                color = Color(0xFF82BF50),
                fontSize = 13.sp,
                fontStyle = FontStyle.Italic,
                textDecoration = TextDecoration.Underline,
                modifier = Modifier.clickable {
                    // This uses the context captured at the top of the function.
                    openWeatherApiSite(context)
                }
            )
        }
    }
}
