/*
 * Renders a settings row with a label and a switch that shows whether the widget configuration
 * resolves to the AMOLED dark-mode style. Toggling the switch passes the new checked value to the
 * caller's callback. No state is held here: the checked value is recomputed from the configuration
 * on each composition, so the switch only moves when the caller supplies an updated configuration.
 */
package app.widgets.base

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.glance.DarkModeStyle
import app.ui.commons.CustomSwitchButton
import app.ui.main.StringResIds
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration

/**
 * Implements the composable function type directly, so an instance can be passed wherever
 * AnimatedVisibilityScope content is expected.
 */
internal class AmoledSettingsContent(
    private val configuration: WidgetConfiguration,
    private val onAmoledToggle: (Boolean) -> Unit

) : @Composable (AnimatedVisibilityScope) -> Unit {

    @Composable
    override fun invoke(
        p1: AnimatedVisibilityScope
    ) {

        // The first padding spaces the row from content above, and the second falls inside the
        // background, so the rounded fill surrounds the label and switch.
        Row(
            modifier = Modifier
                .padding(top = 12.dp)
                .fillMaxWidth()
                .background(
                    MaterialTheme.colorScheme.background,
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(horizontal = 12.dp, vertical = 6.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A weight with fill=false lets a long label shrink and wrap to leave room for the
            // switch without stretching a short one.
            Text(
                text = stringResource(StringResIds.use_pure_dark_mode),
                modifier = Modifier
                    .weight(1f, fill = false)
                    .padding(end = 12.dp),
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal
            )

            // Any resolved style other than AMOLED, such as a plain dark style, leaves the switch
            // unchecked.
            val switchChecked = configuration.resolveDarkModeStyle() == DarkModeStyle.AMOLED

            // Keyed on the callback, so the wrapper keeps the same identity across recompositions
            // until a different onAmoledToggle arrives, sparing the switch needless recomposition.
            val stableSwitchCallback = remember(onAmoledToggle) {
                { checked: Boolean -> onAmoledToggle(checked) }
            }

            CustomSwitchButton(
                animationDuration = 3.dp,
                width = 44.dp,
                height = 24.dp,
                checked = switchChecked,
                onCheckedChange = stableSwitchCallback
            )
        }
    }
}
