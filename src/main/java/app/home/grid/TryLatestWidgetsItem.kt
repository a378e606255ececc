/*
 * Renders the grid's intro cell as a square card with 14 dp rounded corners. The card holds a
 * prompt text and an arrow icon centered in a row. An infinite transition drives the arrow's
 * horizontal offset, which makes it slide left and back without end. The offset is read through a
 * delegated property, so each new frame value recomposes the row and moves the icon again.
 */
package app.home.grid

import androidx.compose.animation.core.EaseOut
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.offset
import app.ui.main.DrawableResources
import app.widget.WidgetDimens
import app.ui.commons.NothingText

@Composable
fun TryLatestWidgetsItem(cellSize: Float) {
    // Info item
    Row(
        modifier = Modifier
            .size(cellSize.dp)
            .background(
                shape = RoundedCornerShape(14.dp),
                color = MaterialTheme.colorScheme.background
            )
            .padding(
                WidgetDimens.paddingLarge
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f, fill = false) lets the text shrink to leave room for the 20 dp arrow but
        // stops it from stretching past its own width. This keeps the text and arrow centered
        // together.
        NothingText(
            text = "Try the latest widgets",
            color = MaterialTheme.colorScheme.primary,
            fontSize = 18.sp,
            modifier = Modifier.weight(1f, fill = false),
            textAlign = TextAlign.Center
        )
        
        // Add bouncing arrow animation
        val transition = rememberInfiniteTransition(label = "arrowIconBounce")
        // The offset goes from 0 to -12 dp over 100 * 10 = 1000 ms with EaseOut, then reverses.
        // One full left-and-back bounce therefore takes 2 seconds. The offset modifier moves only
        // where the icon is drawn and leaves its measured 20 dp size alone, so the text does not
        // reflow while the arrow moves.
        val offsetX by transition.animateFloat(
            initialValue = 0f,
            targetValue = -12f,
            animationSpec = infiniteRepeatable(
                animation = tween(
                    durationMillis = 1_00 * 10.toInt(),
                    easing = EaseOut
                ),
                repeatMode = RepeatMode.Reverse
            ),
            label = "arrowIconOffsetXTransition",
        )
        
        // Bouncing arrow icon
        Icon(
            painter = painterResource(DrawableResources.ic_arrow_dots),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.primary,
            modifier = Modifier
                .size(20.dp)
                .offset(x = offsetX.dp)
        )
    }
}
