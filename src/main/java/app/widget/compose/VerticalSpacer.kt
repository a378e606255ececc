package app.widget.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Spacer
import androidx.glance.layout.height

/** A Glance spacer of the given height in dp. */
@Composable
fun VerticalSpacer(height: Int, modifier: GlanceModifier) {
    Spacer(modifier.height(height.dp))
}
