/*
 * Inflates a row of three dots and pulses them in turn as a loading indicator. Each dot fades to
 * full alpha and grows to 1.5x, then reverses, with starts staggered by 140 ms. One pass of the
 * set takes 840 ms, because the third dot starts at 280 ms and runs 2 x 280 ms. An end listener
 * restarts the set after a 600 ms delay. The animation runs while the view is attached and
 * VISIBLE, and detaching or hiding the view cancels it.
 */
package com.ixtafen.core.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView

class BubbleLoadView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

        private val dot1: ImageView
        private val dot2: ImageView
        private val dot3: ImageView

        // Null whenever the animation is stopped. The end listener checks this reference to decide
        // whether to loop again.
        private var animatorSet: AnimatorSet? = null

        init {
            inflate(context, R.layout.view_bubble_load, this)
            dot1 = findViewById(R.id.bubble_load_dot_1)
            dot2 = findViewById(R.id.bubble_load_dot_2)
            dot3 = findViewById(R.id.bubble_load_dot_3)
        }

        // With a single value, ofFloat starts from the dot's current alpha and animates to 1f.
        // REVERSE with repeatCount 1 then brings it back, so one run takes 560 ms.
        private fun createAlphaAnimator(imgView: ImageView, delay: Int): ObjectAnimator =
            ObjectAnimator.ofFloat(imgView, View.ALPHA, 1f).apply {
                repeatMode = ValueAnimator.REVERSE
                repeatCount = 1
                duration = 280
                startDelay = delay.toLong()
            }

        // Grows the dot from 1.0 to 1.5 on both axes and back, over the same 560 ms as the alpha
        // animator.
        private fun createScaleAnimator(imgView: ImageView, delay: Int): ObjectAnimator =
            ObjectAnimator.ofPropertyValuesHolder(
                    imgView,
                    PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f, 1.5f),
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, 1.5f),
                )
                .apply {
                    interpolator = AccelerateDecelerateInterpolator()
                    duration = 280
                    repeatCount = 1
                    startDelay = delay.toLong()
                    repeatMode = ValueAnimator.REVERSE
                }

        // Reuses the existing set when there is one and only starts it if it is idle, so repeated
        // visibility changes do not build duplicate animators.
        private fun startAnimation() {
            animatorSet?.let {
                if (!it.isRunning) it.start()
                return
            }

            val ltList =
                mutableListOf(
                    createAlphaAnimator(dot1, 0),
                    createScaleAnimator(dot1, 0),
                    createAlphaAnimator(dot2, 140),
                    createScaleAnimator(dot2, 140),
                    createAlphaAnimator(dot3, 280),
                    createScaleAnimator(dot3, 280),
                )

            val as1 = AnimatorSet()
            animatorSet = as1
            as1.playTogether(ltList as Collection<Animator>)
            animatorSet?.start()

            // The listener fires when every animator in the set has finished, which starts the
            // next cycle.
            animatorSet?.addListener(
                object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // The delay is set only here, so the first pass starts immediately and
                        // every later pass waits 600 ms.
                        animatorSet?.startDelay = 600
                        animatorSet?.start()
                    }
                }
            )
        }

        private fun stopAnimation() {
            // Clear the reference first so the end listener does not restart the cancelled set
            val set = animatorSet
            animatorSet = null
            set?.cancel()
        }

        override fun onAttachedToWindow() {
            super.onAttachedToWindow()
            // Attaching an invisible view leaves the animation stopped until setVisibility turns
            // it VISIBLE.
            if (visibility == VISIBLE) startAnimation()
        }

        override fun onDetachedFromWindow() {
            super.onDetachedFromWindow()
            stopAnimation()
        }

        override fun setVisibility(visibility: Int) {
            super.setVisibility(visibility)
            // Both INVISIBLE and GONE stop the animation.
            if (visibility == VISIBLE) startAnimation() else stopAnimation()
        }

        companion object
    }
