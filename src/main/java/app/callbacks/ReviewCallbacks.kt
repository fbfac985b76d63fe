package app.callbacks

import app.review.AppReviewSource
import payment.flow.PaymentFlowView

internal class ReviewCallbacks(
    private val appReviewManager: AppReviewSource,
) : PaymentFlowView {
    /**
     * Pin submission only reads isEnabled. Nothing else happens here.
     */
    override fun submitPin() {
        appReviewManager.isEnabled
    }
}
