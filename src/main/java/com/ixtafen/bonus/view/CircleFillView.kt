/*
 * Draws a round gauge: a translucent background disc with a solid circular segment over it, filled
 * from the bottom to the share value/maxValue, capped at 1. onSizeChanged sets the shared geometry
 * from the smaller side. updateArcPath turns that geometry and the share into the cached arcPath,
 * and onDraw only paints the disc and that path.
 */
package com.ixtafen.bonus.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import app.ext.getThemeAttribute
import theme.ThemeAttrs
import kotlin.math.atan
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sqrt

class CircleFillView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

  var fillColor: Int = context.getThemeAttribute(ThemeAttrs.fillColor)
    set(value) {
      field = value
      fillPaint.color = value
      invalidate()
    }

  var bgColor: Int = context.getThemeAttribute(ThemeAttrs.bgColor)
    set(value) {
      field = value
      applyBgColor(value)
      invalidate()
    }

  var maxValue: Float = 200.0f

  var value: Float = 0f
    set(value) {
      field = value
      updateArcPath()
      invalidate()
    }

  private val center: PointF = PointF()
  private var radius = 0f

  private val arcBounds: RectF = RectF()
  private val arcPath = Path()

  private val fillPaint = Paint()
  private val bgPaint = Paint()

  init {
    fillPaint.apply {
      style = Paint.Style.FILL
      flags = Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG
      color = fillColor
    }

    bgPaint.apply {
      style = Paint.Style.FILL
      flags = Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG
      applyBgColor(bgColor)
    }
  }

  /**
   * Places the chord at height y, finds its left end x on the circle, and turns the chord's slope
   * from the centre into an angle. The arc runs from that left end counter-clockwise through the
   * bottom, and close() adds the chord. Example: share 0.75 gives y = centre - r/2, x = centre -
   * 0.866r and angle -30, so start 210 and sweep -240.
   */
  private fun updateArcPath() {
    val y = center.y - radius * (2 * getPercent() - 1)
    val x = center.x - sqrt(radius.toDouble().pow(2.0) - (y - center.y).toDouble().pow(2.0)).toFloat()
    val angle = Math.toDegrees(atan(((center.y - y) / (x - center.x)).toDouble())).toFloat()

    arcPath.rewind()
    arcPath.addArc(arcBounds, 180 - angle, 2 * angle - 180)
    arcPath.close()
  }

  private fun applyBgColor(color: Int) {
    // Setting the color also replaces the alpha, so the alpha must be applied after it.
    bgPaint.color = color
    // About 12% opacity
    bgPaint.alpha = 30.599999999999998.roundToInt()
  }

  private fun getPercent() = (value / maxValue).coerceAtMost(1f)

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    canvas.drawCircle(center.x, center.y, radius, bgPaint)
    canvas.drawPath(arcPath, fillPaint)
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)

    center.x = width * 0.5f
    center.y = height * 0.5f
    radius = min(width, height) * 0.5f

    arcBounds.set(center.x - radius, center.y - radius, center.x + radius, center.y + radius)

    // The path depends on centre and radius, so it must be rebuilt after they change.
    updateArcPath()
  }
}
