/*
 * Shows a tappable red hint that lets the user open the alarm permission dialog from a clock
 * config screen.
 */
package clock.config.ui

import app.ui.main.StringResIds
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talvarex.dev.somethingwidgets.widgets.clock.base.BaseClockConfigActivity

/**
 * Red hint text. Tapping it shows the config activity's permission dialog, which is why this is an
 * extension on BaseClockConfigActivity.
 */
@Composable
fun BaseClockConfigActivity.GrantAlarmPermissionContent() {
    // Fixed red and a light weight mark this as a warning rather than a normal setting, regardless
    // of the theme.
    Text(
        text = stringResource(StringResIds.grant_alarm_permission_details),
        color = Color(0xFFE63946),
        fontSize = 13.sp,
        fontWeight = FontWeight.Light,
        modifier = Modifier
            .padding(top = 6.dp)
            .clickable {
                // Only ever sets the flag to true; this click never clears it.
                setShowDialog(true)
            }
    )
}
