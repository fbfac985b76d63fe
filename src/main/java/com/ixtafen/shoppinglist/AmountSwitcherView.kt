/*
 * Shows an amount with press-and-hold increase and decrease buttons and a center button, and
 * changes its own width between a compact and an expanded size. A press starts a repeating
 * coroutine on the main thread that calls the attached controller until release cancels it. The
 * controller is set from outside, and every callback is skipped while it is null. Width changes go
 * through layoutParams, either at once or through a 250 ms ValueAnimator, and new presses are
 * ignored while that animator runs. Styled attributes set the icon sizes, the expanded width and
 * the starting mode once, in init.
 */
package com.ixtafen.shoppinglist

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.animation.addListener
import app.binding2.getLayoutInflater
import app.binding2.isAnimationEnabled
import shoppinglist.AmountSwitcherController
import app.switcher.AmountSwitcherStyleable
import shoppinglist.setPressListener
import app.ui.DimensionResources
import app.ui.databinding2.ListRowBinding
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@SuppressLint("ClickableViewAccessibility")
class AmountSwitcherView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), CoroutineScope {
    /**
     * True only between an animator's start and its end or cancel; the press handlers check it, so
     * holding a button during a width change starts no timer.
     */
    private var animating: Boolean = false
    /**
     * Parent of every press loop. cancelChildren stops the loops but leaves this job active, so
     * later launches still run.
     */
    private val job = SupervisorJob()
    /**
     * Read from the initialMode attribute, default 0; setInitialMode treats 0 as compact and any
     * other value as expanded.
     */
    private var initialMode: Int = 0
    private var expandedWidth: Int = 0
    private val compactWidth: Int =
        context.resources.getDimensionPixelSize(DimensionResources.amountSwitcherCompactWidth)
    /**
     * The running width animator, if any; it is cancelled before a new one starts so two animators
     * never write layoutParams at once.
     */
    private var animator: Animator? = null

    private val binding = ListRowBinding.inflate(
        context.getLayoutInflater(), this, true
    )

    /**
     * Uses the Main dispatcher, so press loops run and call the controller on the UI thread.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main + job

    /**
     * Stays null until setAmountSwitcherController receives a non-null value.
     */
    private var controller: AmountSwitcherController? = null

    init {
        with(context.obtainStyledAttributes(attrs, AmountSwitcherStyleable.attributes, 0, 0)) {
            // Falls back to the dimension resource when the attribute is absent, then truncates to
            // whole pixels.
            val iconSize = getDimension(
                AmountSwitcherStyleable.iconSize,
                context.resources.getDimension(DimensionResources.amountSwitcherIconSize)
            ).toInt()
            expandedWidth = getDimension(
                AmountSwitcherStyleable.expandedWidth,
                context.resources.getDimension(DimensionResources.amountSwitcherExpandedWidth)
            ).toInt()
            // The two icons and the subtitle become iconSize squares; the title takes only the
            // height, so its width still comes from its own layout params.
            listOf(binding.trailingIcon, binding.iconImage, binding.subtitleText).forEach {
                it.layoutParams = it.layoutParams.apply {
                    width = iconSize
                    height = iconSize
                }
            }
            binding.titleText.layoutParams = binding.titleText.layoutParams.apply {
                height = iconSize
            }
            initialMode = getInt(AmountSwitcherStyleable.initialMode, 0)
            // A view being constructed is normally not laid out yet, so the listener path applies
            // the mode after the first layout. It removes itself first so later layouts don't
            // reset a width set by setExpanded.
            if (isLaidOut && !isLayoutRequested) {
                setInitialMode(initialMode)
            } else {
                addOnLayoutChangeListener(object : OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        view.removeOnLayoutChangeListener(this)
                        setInitialMode(initialMode)
                    }
                })
            }
            // Alpha runs from 0 to 255, so 127 draws the title background at about half opacity.
            binding.titleText.background.alpha = 127
            recycle()
        }
        // Each side container starts a repeating action on press and stops it on release; the
        // pressed callback passes the press start time that the delay extension compares against.
        binding.trailingContainer.setPressListener(
            onPressed = { if (!animating) startTimer(it) { incrementStep() } },
            onReleased = { cancelTimer() })
        binding.leftContainer.setPressListener(
            onPressed = { if (!animating) startTimer(it) { decrementStep() } },
            onReleased = { cancelTimer() })
        binding.centerContainer.setOnClickListener { controller?.onCollapse() }
    }

    // Repeats faster once the button has been held for more than 3 seconds
    private val Long.delay: Long get() = if (System.currentTimeMillis() - this > 3000) 20 else 200

    /**
     * Runs action at once, then again after each delay, until cancelTimer or onDetached cancels
     * the job's children; delay is where cancellation takes effect. startedAt must be a
     * System.currentTimeMillis value: if it is pressed at time t, the action repeats every 200 ms,
     * and after t+3000 it repeats every 20 ms.
     */
    private fun startTimer(startedAt: Long, action: () -> Unit) {
        launch {
            while (true) {
                action.invoke()
                delay(startedAt.delay)
            }
        }
    }

    private fun decrementStep() {
        controller?.onAnimationEnd()
    }

    private fun incrementStep() {
        controller?.onIncrement()
    }

    private fun cancelTimer() {
        job.cancelChildren()
    }

    private fun cancelAnimation() {
        animator?.cancel()
        animator = null
    }

    /**
     * Mode 1 animates from compactWidth to expandedWidth and any other mode goes the reverse way,
     * always starting from the fixed end width rather than the current width.
     */
    private fun animateWidth(mode: Int) {
        animator?.cancel()
        animator = ValueAnimator.ofInt(
            if (mode == 1) compactWidth else expandedWidth,
            if (mode == 1) expandedWidth else compactWidth,
        ).apply {
            duration = 250
            // Each frame writes the width into layoutParams and reassigns them, which requests a
            // new layout.
            addUpdateListener {
                layoutParams = layoutParams.apply {
                    width = it.animatedValue as Int
                }
            }
            // Cancel resets the flag as well, so cancelling mid-animation doesn't leave presses
            // locked out.
            addListener(onStart = { animating = true })
            addListener(onEnd = { animating = false })
            addListener(onCancel = { animating = false })
            start()
        }
    }

    /**
     * Sets the width at once with no animation: mode 0 gives compactWidth and any other value
     * gives expandedWidth.
     */
    private fun setInitialMode(mode: Int) {
        layoutParams = layoutParams.apply {
            width = if (mode == 0) compactWidth else expandedWidth
        }
    }

    private fun collapse() {
        animateWidth(0)
    }

    private fun expand() {
        animateWidth(1)
    }

    fun onAttached() {
        controller?.onExpand()
    }

    /**
     * Stops the width animation and every press loop, so nothing keeps calling the controller
     * after the view is detached.
     */
    fun onDetached() {
        controller?.onDecrement()
        cancelAnimation()
        job.cancelChildren()
    }

    /**
     * Jumps straight to the target width when animation is not requested or is turned off for the
     * context; otherwise it animates.
     */
    fun setExpanded(isExpanded: Boolean, shouldAnimate: Boolean) {
        if (!shouldAnimate || !context.isAnimationEnabled()) {
            setInitialMode(if (isExpanded) 1 else 0)
            return
        }
        if (isExpanded) {
            expand()
        } else {
            collapse()
        }
    }

    fun setAmount(amount: Int) {
        binding.titleText.text = amount.toString()
        binding.subtitleText.text = amount.toString()
    }

    /**
     * When the controller is enabled, the trailing button is selected only for amounts from
     * minAmount up to but not including maxAmount. For example, with min 0 and max 10, amounts 0
     * to 9 select it and 10 does not. When the controller is disabled, any non-zero amount selects
     * it.
     */
    fun setButtonLimitColors(controller: AmountSwitcherController) {
        val buttonEnabled = if (controller.isEnabled) {
            controller.amount in (controller.minAmount..<controller.maxAmount)
        } else {
            controller.amount != 0
        }
        binding.trailingContainer.isSelected = buttonEnabled
        binding.leftContainer.isSelected = controller.amount > controller.minAmount
        binding.titleText.isSelected = controller.amount != 0
    }

    /**
     * Hides the title and both side buttons when disabled, and sets the center container's enabled
     * and selected states to match.
     */
    override fun setEnabled(enabled: Boolean) {
        binding.centerContainer.run {
            isEnabled = enabled
            isSelected = enabled
        }
        binding.titleText.run {
            visibility = if (enabled) VISIBLE else GONE
        }
        binding.trailingContainer.run {
            visibility = if (enabled) VISIBLE else GONE
        }
        binding.leftContainer.run {
            visibility = if (enabled) VISIBLE else GONE
        }
    }

    /**
     * Large mode means disabled with a non-zero amount: the center container shows and the
     * trailing button hides, or the reverse otherwise. The left container keeps whatever
     * visibility setEnabled gave it.
     */
    fun updateButtonVisibility(controller: AmountSwitcherController) {
        val largeMode = !controller.isEnabled && controller.amount != 0
        binding.centerContainer.run {
            visibility = if (largeMode) VISIBLE else GONE
        }
        binding.trailingContainer.run {
            visibility = if (largeMode) GONE else VISIBLE
        }
    }

    /**
     * Ignores null, so a controller that has been set can't be cleared through this method.
     */
    fun setAmountSwitcherController(controller: AmountSwitcherController?) {
        if (controller == null) return
        this.controller = controller
    }
}
