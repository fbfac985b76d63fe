/*
 * Extensions that push a controller, an amount and an expanded state into an AmountSwitcherView,
 * plus a raw touch listener that reports when a press starts and ends. bindAmount forwards to
 * bindAmountSwitcher, and bindEnabled only toggles the view's enabled flag.
 */
@file:JvmName("AmountSwitcherViewKt")

package shoppinglist

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.ixtafen.shoppinglist.AmountSwitcherView

fun AmountSwitcherView.bindAmountSwitcher(
    controller: AmountSwitcherController,
    amountValue: Int,
    isExpanded: Boolean,
    shouldAnimate: Boolean
) {
    // The controller is set before the amount and before the button and colour updates that
    // follow, which also receive it.
    setAmountSwitcherController(controller)
    setAmount(amountValue)
    updateButtonVisibility(controller)
    setButtonLimitColors(controller)
    setExpanded(isExpanded, shouldAnimate)
}

/**
 * Binds a row's switcher to its controller (none: nothing to bind); the width animates only while
 * the row is enabled.
 */
fun AmountSwitcherView.bindAmount(
    controller: AmountSwitcherController?,
    amountValue: Int,
    isEnabled: Boolean,
    isExpanded: Boolean
) {
    controller ?: return
    bindAmountSwitcher(controller, amountValue, isExpanded, shouldAnimate = isEnabled)
}

fun AmountSwitcherView.bindEnabled(isEnabled: Boolean) {
    setEnabled(isEnabled)
}

@SuppressLint("ClickableViewAccessibility")
fun View.setPressListener(
    onPressed: (pressTime: Long) ->Unit,
    onReleased:()->Unit
)=
    setOnTouchListener { v,event ->
        when(event.action){
            // Returning true consumes DOWN, which Android needs in order to keep delivering the UP
            // or CANCEL of the same gesture to this listener.
            MotionEvent.ACTION_DOWN -> {
                onPressed(System.currentTimeMillis())
                true
            }

            MotionEvent.ACTION_UP,MotionEvent.ACTION_CANCEL->{
                onReleased()
                true
            }

            else ->{
                false
            }
        }
    }
