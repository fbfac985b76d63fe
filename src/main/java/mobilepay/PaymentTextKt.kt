/*
 * Text helpers for payment screens: masking an identifier for display and reading the MobilePay
 * payment id from a payment state.
 */
package mobilepay

import app.di3.StringRes
import com.ixtafen.core.resources.TextResource
import com.ixtafen.payment.data.managers.PaymentFlowManager.PaymentState
import com.ixtafen.payment.data.managers.PaymentFlowManager.PaymentState.WaitingForMobilePayPaymentState

/**
 * Keeps only the first and last four characters, so a 16-character value passes its characters 1–4
 * and 13–16. Null, or a length under 12, yields the unavailable text instead.
 */
fun String?.maskedText(): TextResource {
  return if (this == null || length < 12) {
    TextResource.fromRes(StringRes.valueUnavailable)
  } else {
    val start = substring(0, 4)
    val end = substring(length - 4)
    TextResource.formatRes(StringRes.maskedValue, start, end)
  }
}

fun PaymentState.mobilePayPaymentId(): String? {
  // Any other state, or a null anywhere along the chain, gives null.
  if (this is WaitingForMobilePayPaymentState) return this.paymentStatus.paymentMethods?.mobilePay?.mobilePayPaymentId
  return null
}
