/*
 * Relays decrement, expand and destroy events to an activated offers view model and maps
 * BottomSheetState values onto BottomSheetBehavior state constants.
 */
package app.offers

import base.ActionHandler
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixtafen.core.ui.BottomSheetState

/**
 * Base view model for offer view model
 */

open class CouponOffersViewModel(
    val activatedOffersViewModel: BaseActivatedOffersViewModel,
) : ActionHandler() {

    /**
     * Defaults to null, meaning no close action; subclasses may override it.
     */
    open val onCloseAction: (() -> Unit)?
        get() = null

    /**
     * The child is notified before the base handler here and on destroy, but after it on expand.
     */
    override fun onDecrement() {
        activatedOffersViewModel.onDecrement()
        super.onDecrement()
    }

    override fun onExpand() {
        super.onExpand()
        activatedOffersViewModel.onExpand()
    }

    /**
     * Only HIDDEN makes the sheet hideable; COLLAPSED and EXPANDED turn hideable off, so the sheet
     * cannot be dismissed in those states.
     */
    fun applySheetState(state: BottomSheetState) {
        when (state) {
            BottomSheetState.HIDDEN -> {
                setSheetHideable(true)
                setSheetState(BottomSheetBehavior.STATE_HIDDEN)
            }
            BottomSheetState.COLLAPSED -> {
                setSheetHideable(false)
                setSheetState(BottomSheetBehavior.STATE_COLLAPSED)
            }
            BottomSheetState.EXPANDED -> {
                setSheetHideable(false)
                setSheetState(BottomSheetBehavior.STATE_EXPANDED)
            }
        }
    }


    override fun onDestroy() {
        activatedOffersViewModel.onDestroy()
        super.onDestroy()
    }
}
