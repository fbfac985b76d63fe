/*
 * Lays out children like a FrameLayout, but first draws a blurred black shadow shape and then
 * clips to a circle or a serrated outline. configure stores the radius and shape, derives the
 * tooth depth and the shadow paint, then rebuilds both paths through onSizeChanged, which the
 * framework also calls on resize; onDraw only reads the paths. Until a shape type is set, each
 * rebuild only logs and both paths stay empty.
 */
package com.ixtafen.blobs

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.widget.FrameLayout
import kotlin.math.cos
import kotlin.math.sin
import logging.Logger

class BlobShapeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Tooth depth, which configure sets to a sixth of the radius; the in-between vertices of the
     * serrated outline sit this far inside the radius.
     */
    private var inset: Float = 0f
    private var radius: Float = 0f
    private var shapeType: BlobShapeType? = null
    private var shadowRadius: Int = 0

    private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val pointCount = 18
    /**
     * Angle between teeth, 2π/18 or 20 degrees; each tooth places its inset vertex half a step, 10
     * degrees, further on.
     */
    private val angleStep = (2.0 * Math.PI / pointCount).toFloat()

    private val clipPath = Path()
    private val shadowPath = Path()

    /**
     * ViewGroups skip onDraw by default, so drawing is turned on here to let the shadow and clip
     * in onDraw run.
     */
    init {
        setWillNotDraw(false)
    }

    private fun buildCircle(path: Path, radius: Float, width: Int, height: Int) {
        path.reset()
        path.addCircle(width / 2f, height / 2f, radius, Path.Direction.CW)
    }

    /**
     * Traces 36 vertices around the center, alternating between the radius minus shadowOffset and
     * that radius less inset, with radius and inset read from the fields. Example: radius 60,
     * inset 10 and shadowOffset 2 put points at 58 on each multiple of 20 degrees and at 48
     * halfway between.
     */
    private fun buildSerratedPath(path: Path, centerX: Int, centerY: Int, shadowOffset: Int) {
        path.reset()

        val x = centerX.toFloat()
        val y = centerY.toFloat()
        val offset = shadowOffset.toFloat()

        var angle: Double

        // first point
        angle = 0.0
        path.moveTo(x + (radius - offset) * cos(angle).toFloat(), y + (radius - offset) * sin(angle).toFloat())

        for (i in 0 until pointCount) {
            // point on the full radius
            angle = (angleStep * i).toDouble()
            val innerX = x + (radius - offset) * cos(angle).toFloat()
            val innerY = y + (radius - offset) * sin(angle).toFloat()
            path.lineTo(innerX, innerY)

            // point on the inset radius, halfway to the next step
            angle = (angleStep * i + angleStep / 2f).toDouble()
            val outerX = x + (radius - inset - offset) * cos(angle).toFloat()
            val outerY = y + (radius - inset - offset) * sin(angle).toFloat()
            path.lineTo(outerX, outerY)
        }

        path.close()
    }

    fun configure(radius: Float, blobShapeType: BlobShapeType, shadowRadius: Int = 0) {
        this.radius = radius
        this.inset = radius / 6
        shapeType = blobShapeType
        this.shadowRadius = shadowRadius

        shadowPaint.setShadowLayer(shadowRadius.toFloat(), 0f, 0f, Color.BLACK)
        // onSizeChanged does not run again for an unchanged size, so the paths are rebuilt here too.
        onSizeChanged(width, height, width, height)
        requestLayout()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawPath(shadowPath, shadowPaint)
        // The shadow is drawn before the clip is set, so it can spread past the clip outline.
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
    }

    /**
     * Both paths are rebuilt here and in configure, from the current configuration and size.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        when (shapeType) {
            BlobShapeType.ROUND -> {
                buildCircle(clipPath, radius, w, h)
                // shadowRadius / 4 is integer division, so a shadowRadius of 10 shrinks the shadow
                // circle by 2.
                buildCircle(shadowPath, radius - shadowRadius / 4, w, h)
            }
            BlobShapeType.SERRATED -> {
                val centerX = (w) / 2
                val centerY = (h) / 2

                buildSerratedPath(clipPath, centerX, centerY, 0)
                buildSerratedPath(shadowPath, centerX, centerY, shadowRadius / 4)
            }
            else -> {
                Logger.debug("Unsupported blob shape type")
            }
        }
    }
}
