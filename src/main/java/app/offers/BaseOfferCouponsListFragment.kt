/*
 * Supplies a fragment base that connects a coupon list view model's sheet-state stream to the
 * fragment's own view model, and gives it a suspending animator that plays the offer activation
 * animation over the root view. bindViewModel hands the animator to the list view model, which
 * later calls animateActivation. That coroutine suspends until the animation's callback resumes
 * it, and cancelling the coroutine cancels the running animator. The animator field is shared by
 * the coroutine, the cancel handler and onStop, which ends any running animation.
 */
package app.offers

import android.animation.Animator
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding2.layoutInflater
import app.campaign.CampaignContentItem
import app.coupons2.Coupon
import app.offer.animateOfferActivation
import app.screen.BaseFragment
import app.ui.binding.ChainItemBinding
import io.reactivex.rxkotlin.subscribeBy
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import newsfeed.ui.CouponViewModel

abstract class BaseOfferCouponsListFragment<VM : CouponOffersViewModel, B : ViewDataBinding> : BaseFragment<VM, B>() {
    private var animator: Animator? = null

    /**
     * Call this before the list view model starts an activation; otherwise its activationAnimator
     * stays null and no animation plays. The parameter is the list view model, while
     * this.viewModel inside the lambda is the fragment's own view model, which applies each sheet
     * state.
     */
    protected fun bindViewModel(viewModel: BaseOfferCouponsListViewModel<*>) {
        viewModel.activationAnimator = offerActivationAnimator
        viewModel.observeSheetState().subscribeBy {
            this.viewModel.applySheetState(it)
        }.addToPauseDisposables()
    }

    override fun onStop() {
        super.onStop()
        // Ends any animation still running when the fragment stops, so it does not keep playing
        // off screen.
        animator?.end()
    }

    /**
     * Reads the fragment's animator field at cancellation time, so it cancels whichever animator
     * is stored then, which is not necessarily the one the cancelled call started.
     */
    private class CancelHandler(private val fragment: BaseOfferCouponsListFragment<*, *>) : (Throwable?) -> Unit {
        override operator fun invoke(cause: Throwable?) {
            fragment.animator?.cancel()
        }
    }

    private class ResumeCallback(private val cont: CancellableContinuation<Unit>) : () -> Unit {
        override operator fun invoke() {
            // Resuming an already resumed continuation throws, so this check keeps a late or
            // repeated callback from failing.
            if (cont.isActive) {
                cont.resume(Unit)
            }
        }
    }

    private var offerActivationAnimator: OfferActivationAnimator = object : OfferActivationAnimator {
        override suspend fun animateActivation(
            coupon: Coupon<out CampaignContentItem>,
            viewBounds: IntArray
        ) {
            suspendCancellableCoroutine<Unit> { cont ->
                val container = binding.root as ViewGroup

                // Inflates a coupon view without attaching it to the container;
                // animateOfferActivation receives it separately and animates it from the given
                // bounds.
                val couponBinding = ChainItemBinding.inflate(container.context.layoutInflater, container, false).apply {
                    setChainItemViewModel(createCouponItem(coupon))
                }
                // Stored in the field so onStop and CancelHandler can reach it; a second
                // activation overwrites the previous reference.
                animator = container.animateOfferActivation(
                    couponBinding.root,
                    viewBounds,
                    ResumeCallback(cont)
                )

                cont.invokeOnCancellation(CancelHandler(this@BaseOfferCouponsListFragment))
            }
        }
    }

    protected open fun createCouponItem(coupon: Coupon<out CampaignContentItem>): CouponViewModel {
        return CouponViewModel(
            coupon,
            ::onCouponEvent
        )
    }

    /**
     * Ignores coupon codes; subclasses that need events override createCouponItem.
     */
    private fun onCouponEvent(code: String) = Unit
}
