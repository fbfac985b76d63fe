/*
 * Replaces ProgressBar drawing with a round indicator: an outlined circle in the styled color and
 * a translucent band that rises from the bottom with progress/max, clipped to the circle. Both
 * paints are set once from attributes, and each draw resets and refills the two reused paths.
 */
package com.ixtafen.bonus.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.widget.ProgressBar
import styles.IncludedBinding

class CoopProgressView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ProgressBar(context, attrs, defStyleAttr) {

  private var strokePaint = Paint()
  private var fillPaint = Paint()
  private val fillPath = Path()
  private val clipPath = Path()

  val percent: Float get() = progress.toFloat()/max

  init {
    context.obtainStyledAttributes(attrs, IncludedBinding.CoopProgressView, defStyleAttr, 0).run {
      val color = getColor(IncludedBinding.CoopProgressView_color, Color.BLACK)
      strokePaint.color = color
      strokePaint.strokeWidth = 6f
      strokePaint.style = Paint.Style.STROKE
      strokePaint.isAntiAlias = true

      fillPaint.color = color
      fillPaint.strokeWidth = 1f
      fillPaint.alpha = 51
      fillPaint.style = Paint.Style.FILL_AND_STROKE
      fillPaint.isAntiAlias = true

      recycle()
    }
  }

  @Synchronized
  override fun onDraw(canvas: Canvas) {
    clipPath.reset()
    fillPath.reset()

    val widthHalf = width/2
    val heightHalf = height/2
    // The radius follows the width only, pulled in by half the 6px stroke so the outline stays
    // inside; a 100px-wide view gives 50 - 3 = 47.
    val availableRadius = (widthHalf - strokePaint.strokeWidth.toInt()/2).toFloat()

    canvas.drawCircle(widthHalf.toFloat(), heightHalf.toFloat(), availableRadius, strokePaint)
    clipPath.addCircle(widthHalf.toFloat(), heightHalf.toFloat(), availableRadius, Path.Direction.CCW)

    fillPath.moveTo(strokePaint.strokeWidth, availableRadius * 2)
    fillPath.rLineTo(availableRadius * 2, 0f)
    // With height 100, radius 47 and half progress, the band rises -50 + 6 + 5 = -39 from y 94, so
    // its top sits at 55.
    fillPath.rLineTo(0f, -(percent* this.height) + strokePaint.strokeWidth + 5)
    fillPath.rLineTo(-(availableRadius*2),0f)
    fillPath.rLineTo(0f,percent*this.height - strokePaint.strokeWidth -5)
    fillPath.close()

    // The clip comes after the outline, so only the band is cut to the circle.
    canvas.clipPath(clipPath)
    canvas.drawPath(fillPath, fillPaint)
  }
}
