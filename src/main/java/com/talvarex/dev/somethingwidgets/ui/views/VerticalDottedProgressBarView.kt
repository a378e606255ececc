/*
 * Draws a rows-by-columns grid of dots as a vertical level gauge, reading the grid top to bottom
 * and left to right. Dots whose index comes before a threshold derived from progress are drawn
 * inactive, the dot at the threshold is highlighted, and the rest are active, so the active part
 * grows upward from the bottom as progress rises. Each setter only stores its value and calls
 * invalidate, and onDraw reads all of it afresh on every pass.
 */
package com.talvarex.dev.somethingwidgets.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.talvarex.dev.somethingwidgets.R
import kotlin.math.roundToInt

class VerticalDottedProgressBarView : View {
  /**
   * Values outside 0..1 are clamped, so 1.5 is stored as 1.
   */
  var progress = 0.5f
    set(value) {
      field = value.coerceIn(0f, 1f)
      invalidate()
    }

  private var rows: Int = 20
  private var columns: Int = 5

  var activeDotsColor = ContextCompat.getColor(context, R.color.color_on_background_primary)
    set(value) {
      field = value
      invalidate()
    }
  var inactiveDotsColor = ContextCompat.getColor(context, R.color.light_grey)
    set(value) {
      field = value
      invalidate()
    }

  var highlightDotColor = ContextCompat.getColor(context, R.color.color_primary)
    set(value) {
      field = value
      invalidate()
    }

  private val activeDotsPaint: Paint = Paint().apply {
    isAntiAlias = true
  }
  private val inactiveDotsPaint: Paint = Paint().apply {
    isAntiAlias = true
  }
  private val highlightDotPaint: Paint = Paint().apply {
    isAntiAlias = true
  }

  /**
   * Unlike progress, the grid size is stored unchecked.
   */
  fun setGrid(rows: Int, columns: Int) {
    this.rows = rows
    this.columns = columns
    invalidate()
  }

  constructor(context: Context) : this(context, null)

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)

    // Integer division gives half of the smaller cell side, which is used as a radius; for
    // example, 100 wide with 5 columns gives 10.
    val maxDotSize: Int = minOf(width / (columns * 2), height / (rows * 2))
    // Leave space between dot for breath.
    val dotSize = maxDotSize * .8f
    // Evenly distribute dots in the view.
    val gridSize = width / columns.toFloat()
    val dotSpacingY = height / rows.toFloat()
    // With 20 rows, 5 columns and progress 0.5, this is 50, so dots 0 to 49 (the top ten rows) are
    // inactive and dot 50 is highlighted. At progress 0 it is 100 and every dot is inactive; at
    // progress 1 dot 0 is highlighted.
    val topLevel = (1f - progress) * rows * columns

    // Dots before this index are drawn inactive, the dot at it is highlighted.
    val topLevelDotId: Int = topLevel.roundToInt()

    // Colors are copied into the paints here, so a color change takes effect on the next draw.
    inactiveDotsPaint.color = inactiveDotsColor
    activeDotsPaint.color = activeDotsColor
    highlightDotPaint.color = highlightDotColor
    (0..<rows).forEach { row ->
      (0..<columns).forEach { column ->
        val centerX = column * gridSize + gridSize / 2f
        val centerY = row * dotSpacingY + dotSpacingY / 2
        val currentDotId = row * columns + column
        if (currentDotId < topLevelDotId) {
          canvas.drawCircle(centerX, centerY, dotSize, inactiveDotsPaint)
        } else if (currentDotId == topLevelDotId) {
          canvas.drawCircle(centerX, centerY, dotSize, highlightDotPaint)
        } else {
          canvas.drawCircle(centerX, centerY, dotSize, activeDotsPaint)
        }
      }
    }

  }
}
