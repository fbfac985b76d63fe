package base

import app.coupon.BindingVariables
import app.ui.BottomSheetStateListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixtafen.core.arch.mvvm.BaseViewModel

/**
 * View model of an offers screen whose list sits in a bottom sheet: it holds the sheet's state (a
 * BottomSheetBehavior state) and whether it may be swiped away, the view applies both and reports the
 * sheet's moves back through [bottomSheetCallback].
 */
open class ActionHandler : BaseViewModel<Any>() {

    var bottomSheetState: Int = BottomSheetBehavior.STATE_COLLAPSED
        private set

    var isHideable: Boolean = false
        private set

    val bottomSheetCallback: BottomSheetStateListener = object : BottomSheetStateListener {
        override fun onSlide(slideOffset: Float, top: Int) {}

        override fun onStateChanged(newState: Int) {
            // The view's own moves are kept without announcing them back to the view.
            bottomSheetState = newState
        }
    }

    fun setSheetHideable(hideable: Boolean) {
        isHideable = hideable
        notifyPropertyChanged(BindingVariables.hideable)
    }

    fun setSheetState(state: Int) {
        bottomSheetState = state
        notifyPropertyChanged(BindingVariables.bottomSheetState)
    }

    /** A tap on the collapsed sheet opens it. */
    fun onBottomSheetClicked() {
        if (bottomSheetState == BottomSheetBehavior.STATE_COLLAPSED) {
            setSheetState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }
}
