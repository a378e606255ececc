/*
 * Draws progress as a grid of round dots. There are groups columns spread across the full width
 * with space between them, and each column stacks dotsPerGroup dots from top to bottom. Dots are
 * counted down each column and then across. Every dot before the progress position takes done, the
 * dot at it takes current, and the rest take remaining.
 */
package app.ui.commons

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun HorizontalDottedProgressBar(
    progress: Float,
    dotsPerGroup: Int = 3,
    groups: Int = 17,
    dotSize: Dp = 8.dp,
    dotSpacing: Dp = dotSize / 2,
    done: Color,
    remaining: Color,
    current: Color = MaterialTheme.colorScheme.primary, // color del indicador actual
) {
    val totalDots = dotsPerGroup * groups
    // toInt truncates toward zero. With the defaults there are 51 dots, so progress 0.5 gives
    // 25.5, making dot 25 current and dots 0 to 24 done. Progress 1.0 gives 51, which leaves every
    // dot done and none current.
    val currentDot = (progress * totalDots).toInt()

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        repeat(groups) { groupIndex: Int ->
            Column(
                modifier = Modifier.wrapContentHeight(),
                verticalArrangement = Arrangement.spacedBy(dotSpacing),
                horizontalAlignment = Alignment.Start
            ) {
                repeat(dotsPerGroup) { dotIndex: Int ->
                    val absoluteIndex = groupIndex * dotsPerGroup + dotIndex
                    val color = when {
                        absoluteIndex < currentDot -> done
                        absoluteIndex == currentDot -> current
                        else -> remaining
                    }
                    Box(
                        modifier = Modifier
                            .size(dotSize)
                            .clip(CircleShape)
                            .background(color)
                    )
                }
            }
        }
    }
}
