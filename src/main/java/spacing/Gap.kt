package spacing

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Spacer
import androidx.glance.layout.size

/** A square blank of the given size: a vertical gap in a column, a horizontal one in a row. */
@Composable
fun Gap(size: Dp, modifier: GlanceModifier = GlanceModifier) {
    Spacer(modifier.size(size))
}
