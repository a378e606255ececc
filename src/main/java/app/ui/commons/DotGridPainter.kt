/*
 * Paints a fixed 5-by-20 grid of 100 circles into a DrawScope, and works as a draw lambda because
 * the class is itself a (DrawScope) -> Unit. Dots are numbered row by row, left to right. Dots
 * before the filled count take filledColor, the dot at that count takes selectedColor, and the
 * rest take emptyColor.
 */
package app.ui.commons

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.math.min
import kotlin.math.roundToInt

class DotGridPainter(
    private val filledColor: Color,
    private val fraction: Float,
    private val selectedColor: Color,
    private val emptyColor: Color,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) = scope.run {
        val columns = 5   // 5 columns
        val rows = 20     // 20 rows (to represent 100 dots)
        val totalDots = columns * rows

        // Compute dot size and spacing dynamically
        val dotRadius = min(size.width / (columns * 2), size.height / (rows * 2)) * 0.8f
        val horizontalSpacing = size.width / columns
        val verticalSpacing = size.height / rows

        // fraction is the empty share: 0.25 gives 75 filled dots, dot 75 selected and dots 76 to
        // 99 empty, while 0 fills all 100 and leaves no selected dot.
        val filledDotsCount = (totalDots * (1f - fraction)).roundToInt()

        var dotIndex = 0

        // Draw the dots row-wise (left to right)
        for (row in 0 until rows) {
            for (col in 0 until columns) {
                val x = horizontalSpacing / 2 + col * horizontalSpacing
                val y = verticalSpacing / 2 + row * verticalSpacing

                val dotColor = when {
                    dotIndex < filledDotsCount -> filledColor  // Filled
                    dotIndex == filledDotsCount -> selectedColor  // Selected dot
                    else -> emptyColor  // Empty
                }

                drawCircle(
                    color = dotColor,
                    radius = dotRadius,
                    center = Offset(x, y)
                )

                dotIndex++
            }
        }
    }
}
