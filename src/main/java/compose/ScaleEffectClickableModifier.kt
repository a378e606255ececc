/*
 * Makes an element clickable with a press animation: a remembered pressed flag drives an animated
 * scale between 1 and 1.1, and raw motion events set and clear that flag.
 */
package compose

import android.annotation.SuppressLint
import android.view.MotionEvent
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.scale
import androidx.compose.ui.input.pointer.pointerInteropFilter

@OptIn(ExperimentalComposeUiApi::class)
@SuppressLint("ClickableViewAccessibility")
fun Modifier.scaleEffectClickable(onClick: () -> Unit) = composed {
    var isPressed by remember { mutableStateOf(false) }
    val scale by animateFloatAsState(
        if (isPressed) 1.1f else 1f,
    )

    this
        .scale(scale)
        .pointerInteropFilter { event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    isPressed = true
                }

                MotionEvent.ACTION_UP -> {
                    isPressed = false
                    onClick()
                }

                MotionEvent.ACTION_CANCEL -> {
                    isPressed = false
                }
            }
            true
        }
}
