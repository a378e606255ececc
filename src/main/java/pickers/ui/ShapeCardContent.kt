/*
 * Lays out a row that is at least 60dp tall, with 16dp side padding and vertically centred
 * children. The title sits at the start. A 56dp preview of the shape named by shapeName sits at
 * the end, built by ShapeBuilder and drawn in the theme's primary colour through coloredShape.
 */
package pickers.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.widgets.shapes.ShapeBuilder

@Composable
fun ShapeCardContent(title: String, shapeName: String) {
    Row(
        modifier = Modifier.fillMaxWidth().heightIn(min = 60.dp).padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Text(text = title, color = MaterialTheme.colorScheme.onSurface, fontWeight = FontWeight.Medium)
        // The weighted spacer takes all leftover width, pushing the shape preview to the row's
        // end.
        Spacer(modifier = Modifier.weight(1f))
        // The shape is built with 1 for both size arguments, and the displayed size is set by the
        // 56dp modifier.
        val polygon = ShapeBuilder.build(shapeName, 1f, 1f)
        coloredShape(
            polygon,
            MaterialTheme.colorScheme.primary,
            Modifier.size(56.dp),
            null,
        )
    }
}
