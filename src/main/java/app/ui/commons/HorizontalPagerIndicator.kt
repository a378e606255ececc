/*
 * Draws a centered row of count round dots that follows a pager's swipe. Only the dots at
 * currentPage and targetPage react. Each of them scales between closed and open and fades
 * selectedColor by how close offset brings it to full selection. All other dots stay at closed
 * size in unselectedColor. Each dot sits in a slot length wide, so changing sizes do not shift the
 * row.
 */
package app.ui.commons

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.abs

@Composable
fun HorizontalPagerIndicator(
    count: Int,
    currentPage: Int,
    targetPage: Int,
    offset: Float,
    modifier: Modifier = Modifier,
    selectedColor: Color,
    unselectedColor: Color,
    closed: Dp = 6.dp,
    open: Dp = 8.dp,
    padding: Dp = 2.dp,
) {
    val unselected: Dp = padding * 2
    val length: Dp = unselected + open

    Row(
        modifier = modifier
            .wrapContentSize()
            .height(length),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        repeat(count) {
            // This closeness value runs from 0 to 1. With currentPage 2 and offset 0.3, dot 2 gets
            // 1 - 0.3 = 0.7 and dot 3 gets 1 - 0.7 = 0.3.
            val diff: Float = 1 - abs(currentPage - it + offset).coerceIn(0f, 1f)
            val size: Dp = if (currentPage == it || targetPage == it) closed + (open - closed) * diff else closed
            val color: Color = if (currentPage == it || targetPage == it) selectedColor.copy(alpha = diff) else unselectedColor
            // Margins on both sides bring size plus padding up to length, which is 12dp with the
            // defaults.
            val margin: Dp = (length - size) / 2

            Box(
                modifier = Modifier
                    .padding(horizontal = margin, vertical = size / 4)
                    .clip(CircleShape)
                    .background(color)
                    .size(size)
            )
        }
    }
}
