/*
 * Renders a design-time preview of the vertical battery dots. It reads the current battery
 * percentage through the preview's context and turns it into a fraction. The dots are then drawn
 * to fill a square, padded column on the theme background.
 */
package app.widgets.preview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.battery.BatteryInfo
import app.ui.commons.BatteryVerticalDots

internal object BatteryVerticalDotsPreview {

    @Preview
    @Composable
    fun PreviewContent() {
        // With 16dp of padding on each side, the 156dp square leaves a 124dp square for the dots
        // to fill.
        val size = 156.dp
        // The percentage is divided by 100f below, so a reading of 75 becomes a fraction of 0.75.
        val percentage = BatteryInfo.read(LocalContext.current, null).percentage
        Column(
            modifier = Modifier
                .size(size)
                .aspectRatio(1f)
                .background(MaterialTheme.colorScheme.background)
                .padding(16.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start,
        ) {
            BatteryVerticalDots(
                modifier = Modifier.fillMaxSize(),
                fraction = percentage / 100f,
                onColor = MaterialTheme.colorScheme.onBackground,
                offColor = Color(0xFFB4B4B8),
                chargeColor = MaterialTheme.colorScheme.primary,
            )
        }
    }
}
