/*
 * Paints a sunrise icon onto a Compose draw scope: two upper half rings over a horizon line, three
 * shorter translucent lines below it and an upward arrow inside the inner ring. All geometry is
 * recomputed from the scope's size on each draw, so the icon rescales with its layout. The two
 * colors fixed at construction are its only state.
 */
package app.sunrise

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

/**
 * Implementing the function type lets an instance be passed wherever a ContentDrawScope lambda is
 * expected, such as drawWithContent.
 */
class SunriseIconDrawer(
    val arcColor: Color,
    val sunColor: Color
) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        scope.drawContent()
                val width = scope.size.width
                val height = scope.size.height
                // Radii come from the shorter side so the rings fit a non-square box; on 100 by
                // 100 px the outer radius is 30 and the inner 25.
                val sunRadius = kotlin.math.min(height, width) * 0.3f
                val arcRadius = kotlin.math.min(height, width) * 0.25f
                val centerX = width / 2f
                // Dividing by 1.75 puts the horizon below the middle, at about 57.1 px of a 100 px
                // height, leaving room for the half rings above.
                val centerY = height / 1.75f
                // The 2dp width is converted to pixels with the scope's density, so lines keep the
                // same physical thickness.
                val lineWidth = with(scope) { 2.dp.toPx() }

                // Angles run clockwise from three o'clock, so starting at 180 and sweeping 180
                // draws the upper half; copy(0.5f) halves the alpha.
                scope.drawArc(
                    color = arcColor.copy(0.5f),
                    startAngle = 180f,
                    sweepAngle = 180f,
                    useCenter = false,
                    topLeft = Offset(
                        x = (centerX - sunRadius),
                        y = ((centerY - sunRadius)),
                    ),
                    size = Size(sunRadius * 2, sunRadius * 2),
                    style = Stroke(width = lineWidth)
                )

                scope.drawArc(
                    color = arcColor,
                    startAngle = 180f,
                    sweepAngle = 180f,
                    useCenter = false,
                    topLeft = Offset(
                        x = (centerX - arcRadius),
                        y = ((centerY - arcRadius)),
                    ),
                    size = Size(arcRadius * 2, arcRadius * 2),
                    style = Stroke(width = lineWidth)
                )
                scope.drawLine(
                    color =  arcColor,
                    start = Offset(0f, centerY),
                    end = Offset(width, centerY),
                    strokeWidth = lineWidth,
                )

                // Draw translucent horizontal lines below the horizon
                val gradientLineYOffset = centerY * 1.1f
                // Lines below the horizon sit at multiples of centerY, not of the radii, so their
                // spacing follows the height: about 62.9, 68.6 and 74.3 px in the example.
                scope.drawLine(
                    color = arcColor.copy(0.5f),
                    start = Offset(centerX - sunRadius, gradientLineYOffset),
                    end = Offset(centerX + sunRadius, gradientLineYOffset),
                    strokeWidth = lineWidth
                )

                val smallerGradientLineYOffset = centerY * 1.2f
                val smallerGradientLineWidth = arcRadius * 0.75f
                scope.drawLine(
                    color = arcColor.copy(0.5f),
                    start = Offset(centerX - smallerGradientLineWidth, smallerGradientLineYOffset),
                    end = Offset(centerX + smallerGradientLineWidth, smallerGradientLineYOffset),
                    strokeWidth = lineWidth
                )




                val sunArrowYOffsetBottom = centerY - arcRadius * 0.35f
                scope.drawLine(
                    color = arcColor.copy(0.5f),
                    start = Offset(centerX - arcRadius * 0.35f, centerY * 1.3f),
                    end = Offset(centerX + arcRadius * 0.35f, centerY * 1.3f),
                    strokeWidth = lineWidth
                )

                // Draw vertical line
                val arrowLineLength = arcRadius * 0.4f
                // The shaft rises from 0.35 inner radii above the horizon by 0.4 inner radii,
                // about 48.4 to 38.4 px in the example, inside the inner ring whose top is near
                // 32.1 px.
                val arrowLineTopY = sunArrowYOffsetBottom - arrowLineLength
                scope.drawLine(
                    color = sunColor,
                    start = Offset(centerX, sunArrowYOffsetBottom),
                    end = Offset(centerX, arrowLineTopY),
                    strokeWidth = lineWidth
                )

                // Draw arrow head
                val arrowPath = Path().apply {
                    // Each barb starts with its own moveTo at the tip, giving two open strokes
                    // that form a chevron ending 2 px to each side and 2 px below the tip in the
                    // example.
                    moveTo(centerX, arrowLineTopY)
                    lineTo(centerX - arrowLineLength * 0.2f, sunArrowYOffsetBottom - arrowLineLength * 0.8f)
                    moveTo(centerX, arrowLineTopY)
                    lineTo(centerX + arrowLineLength * 0.2f, sunArrowYOffsetBottom - arrowLineLength * 0.8f)
                }
                scope.drawPath(arrowPath, color =  sunColor, style = Stroke(width = lineWidth, cap = StrokeCap.Round))


    }

}
