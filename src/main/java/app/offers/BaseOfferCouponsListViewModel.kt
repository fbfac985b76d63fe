/*
 * Provides a base view model for coupon lists that publishes bottom sheet states and forwards
 * offer activation to an animator set by the UI. States go through a behavior relay, and every new
 * subscription first pushes the sheetState default. animateOfferActivation either pulses the sheet
 * open and closed or collapses it, then suspends on the animator. updateEmptyState picks the empty
 * view from the error flag and the coupon list.
 */
package app.offers

import app.campaign.CampaignContentItem
import app.coupon.usecase.ActivateCouponUseCase
import app.coupon.usecase.ObserveCouponsUseCase
import app.coupons.list.AllActivatedState
import app.coupons.list.BaseCouponsListViewModel
import app.coupons.list.EmptyState
import app.coupons.list.NoDataState
import app.coupons2.Coupon
import app.dialogs.DialogManager
import com.ixtafen.core.ui.BottomSheetState
import io.reactivex.Observable
import kotlinx.coroutines.delay
import com.jakewharton.rxrelay2.BehaviorRelay as Relay

abstract class BaseOfferCouponsListViewModel<T>(
    activateCouponUseCase: ActivateCouponUseCase,
    dialogManager: DialogManager,
    observeCouponsUseCase: ObserveCouponsUseCase
) : BaseCouponsListViewModel<T>(activateCouponUseCase, dialogManager, observeCouponsUseCase) {

    var activationAnimator: OfferActivationAnimator? = null

    protected open val sheetState: BottomSheetState = BottomSheetState.COLLAPSED
    private val sheetStateSubject = Relay.create<BottomSheetState>()
    private var hasError: Boolean = false

    private var expandSheetOnShow: Boolean = false

    fun observeSheetState(): Observable<BottomSheetState> {
        return sheetStateSubject.hide()
            .doOnSubscribe {
                // The default is pushed into the shared relay, so existing subscribers receive it
                // again as well as the new one.
                sheetStateSubject.accept(sheetState) // Called on every subscription
            }
    }

    protected fun isExpandSheetOnShow() = expandSheetOnShow

    /**
     * Animates first offer activation or activation notification.
     */
    private fun animateFirstActivation() {
        // Expands the sheet 400 ms after launch and collapses it 1000 ms later, 1.4 s in all.
        // Because this launches a separate coroutine, the caller goes on to the activation
        // animation without waiting for the pulse.
        launchOnInactive {
            delay(400)

            //animate coupon list sheet
            sheetStateSubject.accept(BottomSheetState.EXPANDED)

            delay(1000)
            //hide coupon list sheet
            sheetStateSubject.accept(BottomSheetState.COLLAPSED)
        }
    }

    protected fun setHasError(hasError: Boolean) {
        this.hasError = hasError
    }

    /**
     * Sets whether the sheet expansion should be animated
     * when an offer is activated.
     */
    protected fun setExpandSheetOnShow(expandSheetOnShow: Boolean) {
        this.expandSheetOnShow = expandSheetOnShow
    }

    protected fun updateEmptyState() {
        emptyState = (
            when {
                // Order matters: the error flag wins over an empty list. For example, hasError
                // true with no coupons gives AllActivatedState, not NoDataState.
                hasError -> AllActivatedState()
                coupons.isEmpty() -> NoDataState()
                else -> EmptyState.Hidden
            }
        )
    }

    protected fun animateOfferActivation(
        coupon: Coupon<out CampaignContentItem>,
        imageBounds: IntArray
    ) {
        launchOnDestroy {
            if (isExpandSheetOnShow()) {
                animateFirstActivation()
            } else {
                sheetStateSubject.accept(BottomSheetState.COLLAPSED)
            }
            // Suspends until the animation finishes; if no animator has been set, nothing is
            // animated.
            activationAnimator?.animateActivation(coupon, imageBounds)
        }
    }

    companion object
}
