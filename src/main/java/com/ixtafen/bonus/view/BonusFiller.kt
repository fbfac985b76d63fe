/*
 * A circular fill gauge with a money label and an optional description. When the size changes, it
 * draws a filled circle bitmap into the mask image and resets the displayed fill to 0. setBalance
 * animates from the current balance to the target over one second, and each frame updates balance,
 * the money text and the circle fill. The listener is notified when a frame reaches the target.
 * The fullyFilled latch stops the circle from being updated once the balance reaches maxValue,
 * until the balance drops below it again.
 */
package com.ixtafen.bonus.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding2.layoutInflater
import app.bonus.generated.BonusBindingIds
import app.bonus.generated.BonusViewIds
import app.ext.getThemeAttribute
import app.ui.ColorRes
import com.ixtafen.core.ui.MoneyTextView
import kotlin.math.min

class BonusFiller
@JvmOverloads
constructor(
    context: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, set, defStyleAttr) {

    interface OnAnimationFinishedListener {
        fun onFinished()
    }

    // There is a single listener, which setOnAnimationFinished replaces. It fires when an
    // animation frame hits the target, or at once when setBalance gets the current balance.
    private var animationListener: OnAnimationFinishedListener? = null

    // This is zero until onSizeChanged runs. While it stays at zero, drawFill and setFillValue do
    // nothing.
    private var width = 0f
    private var fullyFilled = false

    private val circleFillView: CircleFillView
    private val balanceView: MoneyTextView
    private val descriptionView: TextView

    private var balance: Float = 0f
    private var balanceAnimator: ValueAnimator? = null
    var maxValue: Float = 0f
    // The mask circle's radius is this share of half the width. For example, a width of 200 px
    // gives a radius of 85 px.
    private var fillRatio = .85f

    // This is balance divided by maxValue, capped at 1. For example, a balance of 150 with a
    // maxValue of 100 gives 1, and 50 gives 0.5.
    private val percent: Float
        get() = min(1f, balance / maxValue)

    fun getBalance() = balance

    // The target is used as given. Only percent caps how full the gauge counts as being.
    fun setBalance(unclampedBalance: Float) {
        val targetBalance = unclampedBalance

        // A running animation is cancelled, so the new one starts from the balance the old one
        // last reached and two animators never write balance together.
        balanceAnimator?.cancel()
        balanceAnimator = null
        // An exactly equal value skips the animation and reports that it has finished right away.
        if (unclampedBalance == balance) {
            animationListener?.onFinished()
        } else {
            balanceAnimator = ValueAnimator.ofFloat(balance, targetBalance).apply {
                duration = 1000
                // Each animator captures its own target, so a listener from a cancelled run can't
                // compare against a newer target.
                addUpdateListener { onAnimationUpdate(targetBalance, this) }
                start()
            }
        }
    }

    private fun onAnimationUpdate(
        targetBalance: Float,
        valueAnimator: ValueAnimator,
    ) {
        val animatedValue = valueAnimator.animatedValue as Float
        balance = animatedValue
        setFillValue(animatedValue)
        // The listener fires only on the frame whose animated value equals the target. A run that
        // is cancelled before reaching it never notifies.
        if (balance == targetBalance) {
            animationListener?.onFinished()
        }
    }

    private var showDescriptionValue = false
    var showDescription: Boolean
        get() = showDescriptionValue
        set(value) {
            this.showDescriptionValue = value
            descriptionView.visibility = if (value) VISIBLE else GONE
        }

    var description: String = ""
        set(value) {
            field = value
            descriptionView.text = value
        }

    init {
        // The layout is attached to this view first. The children below are looked up from it, and
        // these lookups assume every id exists in that layout.
        context.layoutInflater.inflate(BonusBindingIds.bonusFiller, this, true)

        circleFillView = findViewById(BonusViewIds.bonusFillerFill)
        balanceView = findViewById(BonusViewIds.bonusFillerMoneyTextView)
        descriptionView = findViewById(BonusViewIds.bonusFillerDescription)
    }

    // This builds a paint in the theme's fill colour and draws a width-by-width bitmap with the
    // centred circle. It puts the bitmap in the mask view, then resets the displayed value and
    // fill to 0 while leaving balance unchanged.
    private fun drawFill() {
        if (width <= 0f) {
            return
        }
        val innerCircleRadius = width * 0.5f * fillRatio
        val fillPaint =
            Paint().apply {
                style = Paint.Style.FILL
                flags = Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG
                color = context.getThemeAttribute(ColorRes.bonusFillColor)
            }
        val bmp = drawCircleBitmap(width, innerCircleRadius, fillPaint)
        findViewById<ImageView>(BonusViewIds.bonusFillerMask).setImageBitmap(bmp)

        setFillValue(0f)
    }

    // The money text is always updated. The circle fill is updated only while the fullyFilled
    // latch is clear.
    private fun setFillValue(value: Float) {
        if (width <= 0f) {
            return
        }

        balanceView.setValue(value)

        // While latched, frames that are still at or above the maximum are skipped. Once percent
        // falls below 1, the latch clears and the fill updates again.
        if (fullyFilled) {
            if (MAX_PERCENT - percent <= 0f) {
                return
            }
            fullyFilled = false
        }

        circleFillView.value = value

        // After pushing the value, the latch is set once the maximum is reached. For example, a
        // balance of 100 with a maxValue of 100 gives 1 - 1 = 0, so the latch is set.
        if (MAX_PERCENT - percent <= 0f) {
            fullyFilled = true
        }
    }

    override fun onSizeChanged(
        w: Int,
        h: Int,
        oldw: Int,
        oldh: Int,
    ) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Only the new width is used. The height is ignored, and the mask is always drawn as a
        // square.
        width = w.toFloat()
        drawFill()
    }

    fun setOnAnimationFinished(animationFinishedListener: OnAnimationFinishedListener) {
        this.animationListener = animationFinishedListener
    }

    companion object {

        private fun drawCircleBitmap(
            width: Float,
            radius: Float,
            fillPaint: Paint,
        ): Bitmap {
            // The float width is truncated to whole pixels for both sides of the bitmap.
            val bitmap = Bitmap.createBitmap(width.toInt(), width.toInt(), Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)

            canvas.drawCircle(width * 0.5f, width * 0.5f, radius, fillPaint)
            return bitmap
        }

        private const val MAX_PERCENT = 1f
    }
}
