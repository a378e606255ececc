/*
 * One composable class whose kind picks how the captured value is cast and shown: 0 reads a
 * Boolean state and shows an error message while it is true, 1 scales an icon by a float state,
 * and any other kind lowercases a captured string into a centered monospace label. The captured
 * value's type must match the kind, or invoke fails with a ClassCastException.
 */
package folder.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.main.DrawableResources

class ComposeLambda(val captured: Any?, val kind: Int) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    if (kind == 0) {
    // Only the MutableState part of this cast is checked at run time, so a state holding a
    // non-Boolean fails only when its value is read.
    val showError = captured as MutableState<Boolean>
    if (showError.value) {
                    Text(
                        text = "Input must be at least one character long",
                        color = MaterialTheme.colorScheme.error
                    )
                }
    } else if (kind == 1) {
    val scale = captured as MutableFloatState
    Image(
                painter = painterResource(DrawableResources.ic_write_pixels),
                contentDescription = null,
                contentScale = ContentScale.Inside,
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onBackground),
                modifier = Modifier
                    .size(28.dp)
                    .graphicsLayer {
                        // Scale is read inside the graphicsLayer block, so changes to the float
                        // state update the layer without recomposing the Image; a value of 1.0
                        // keeps the 28 dp size.
                        scaleX = scale.floatValue
                        scaleY = scale.floatValue
                    }
            )
    } else {
    val appCountText = captured as String
    Text(
                text = appCountText.lowercase(),
                fontSize = 13.sp,
                fontFamily = FontFamily.Monospace,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .padding(horizontal = 12.dp, vertical = 4.dp)
                    .widthIn(min = 120.dp)
            )
    }
  }
}
