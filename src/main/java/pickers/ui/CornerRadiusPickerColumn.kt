/*
 * Builds column content for choosing a corner radius: a sample photo previews the current value, a
 * 0 to 100 slider with a numeric readout edits it, and a button passes it to the caller. The
 * slider value is local state seeded from cornerRadius and reset whenever that argument changes.
 * The preview bitmap is recomputed from it on every recomposition.
 */
package pickers.ui

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.style.TextAlign
import app.ui.main.DrawableResources
import app.ui.main.StringResIds
import app.widget.cropToAspectRatio

/**
 * Returns the lambda instead of drawing directly, so a caller can use it as a Column body; onApply
 * receives the value only on button press.
 */
fun CornerRadiusPickerColumn(
    cornerRadius: Float,
    onApply: (Float) -> Unit
): @Composable ColumnScope.() -> Unit = {
    val context = LocalContext.current
    val bitmap = remember {
        // Decoded once and remembered, so slider drags re-run only the crop on the cached sample.
        BitmapFactory.decodeResource(
            context.resources,
            DrawableResources.nothing_photo_sample
        )
    }

    var sliderValue by remember(cornerRadius) { mutableFloatStateOf(cornerRadius) }
    val currentBitmap = bitmap!!.cropToAspectRatio(sliderValue, 4)

    Image(
        bitmap = currentBitmap.asImageBitmap(),
        contentDescription = null,
        modifier = Modifier.size(200.dp)
    )

    Row(
        modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Dragging changes only the local value, which redraws the preview and readout.
        Slider(
            value = sliderValue,
            onValueChange = {
                sliderValue = it
            },
            modifier = Modifier.weight(1f),
            thumb = {
                SliderDefaults.Thumb(interactionSource = remember { MutableInteractionSource() })
            },
            valueRange = 0F..100F
        )

        // The readout truncates toward zero, so 37.8 shows as 37; the fixed 40 dp width leaves the
        // slider's share of the row unchanged.
        Text(
            text = sliderValue.toInt().toString(),
            modifier = Modifier.width(40.dp),
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.End,
            style = MaterialTheme.typography.labelLarge
        )
    }

    FilledTonalButton(
        onClick = { onApply(sliderValue) },
        modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
    ) {
        Text(
            text = stringResource(StringResIds.photo_widget_action_apply)
        )
    }
}
