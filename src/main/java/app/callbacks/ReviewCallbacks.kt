package app.callbacks

import app.review.AppReviewSource
import payment.flow.PaymentFlowView

internal class ReviewCallbacks(
    private val appReviewManager: AppReviewSource,
) : PaymentFlowView {
    /** A retry with a card leaves the review prompt as it is. */
    override fun onRetry() = Unit

    /**
     * Pin submission schedules the app review prompt. Nothing else happens here.
     */
    override fun submitPin() {
        appReviewManager.scheduleAppReview()
    }
}
