/*
 * Drives the MobilePay step of a payment while its processing screen is shown. On activation with
 * a session in WaitingForMobilePayPaymentState that has not yet app-switched, it resumes the
 * payment and opens a deep link built from the redirect URI. When the external app returns,
 * handleActivityResult maps the result code, shows an error dialog on failure and confirms the
 * step.
 */
package payment.processing

import app.di3.logMobilePayStarted as logMobilePayRedirect
import app.di3.logMobilePayStatus
import app.dialogs.DialogManager
import log.AppLog
import app.navigation5.LinkOpener
import app.observable.bindable
import app.payment.BR
import app.payment.PaymentStrings
import com.ixtafen.core.arch.mvvm.BaseViewModel
import com.ixtafen.core.logging.Logger
import com.ixtafen.core.resources.TextResource
import com.ixtafen.payment.data.managers.PaymentFlowManager
import com.ixtafen.payment.data.managers.PaymentFlowManager.PaymentState.WaitingForMobilePayPaymentState
import com.ixtafen.payment.data.utils.MobilePayStatus
import kotlinx.coroutines.delay
import kotlinx.coroutines.rx2.await
import mobilepay.MobilePayGateway
import mobilepay.mobilePayPaymentId
import payment.core.createErrorDialog
import kotlin.time.Duration.Companion.seconds

public class PaymentMobilePayViewModel @javax.inject.Inject constructor(
  private val dialogManager: DialogManager,
  private val externalNavigator: LinkOpener,
  private val mobilePayManager: MobilePayGateway,
  private val paymentFlowManager: PaymentFlowManager
) : BaseViewModel<Any>() {
  public var primaryText: TextResource by bindable(TextResource.fromResource(PaymentStrings.payment_processing), BR.primaryText)

  public val layoutId: Int
    get() = R.raw.payment_processing

  /**
   * Set only after confirmMobilePayStep completes; onActive checks it so coming back to this
   * screen after a handled result does not open the deep link a second time.
   */
  private var activityResultHandled = false

  public fun handleActivityResult(resultCode: Int) {
    if (!paymentFlowManager.hasActiveSession()) return
    val paymentState = paymentFlowManager.state
    if (paymentState !is WaitingForMobilePayPaymentState) {
      AppLog.warn("Invalid state: $paymentState")
      return
    }
    val status = mobilePayManager.mapResultStatus(resultCode)
    Logger.logMobilePayStatus(status, paymentState.mobilePayPaymentId())
    AppLog.debug("MobilePay payment status $status")
    // The failure dialog is shown before the step is confirmed, and the flag is set only once the
    // confirmation's Rx result has completed.
    launchOnDestroy {
      if (status == MobilePayStatus.Failed) {
        dialogManager.showSimpleDialog(createErrorDialog())
      }
      paymentFlowManager.confirmMobilePayStep().await()
      activityResultHandled = true
    }
  }

  public override fun onActive() {
    super.onActive()
    if (!paymentFlowManager.hasActiveSession()) return

    // Switch the text if the payment is still pending after 10 seconds
    launchOnInactive {
      delay(10.seconds)
      primaryText = TextResource.fromResource(PaymentStrings.payment_processing_delayed)
    }

    val paymentState = paymentFlowManager.state
    if (paymentState !is WaitingForMobilePayPaymentState) {
      AppLog.warn("Invalid state: $paymentState")
      return
    }
    // Either case means the deep link was already used: a result already handled here, or an app
    // switch already recorded in the state.
    if (activityResultHandled) {
      AppLog.debug("Activity result has already been handled")
      return
    } else if (paymentState.hasAppSwitched) {
      return
    }
    val paymentStatus = paymentState.paymentStatus
    AppLog.debug("Initiating MobilePay payment with id: #${paymentState.mobilePayPaymentId()}")
    paymentFlowManager.resumePayment()
    // checkNotNull throws IllegalStateException if the waiting state carries no redirect URI, and
    // by then resumePayment has already been called.
    val paymentRedirectUri = checkNotNull(paymentStatus.paymentRedirectUri)
    Logger.logMobilePayRedirect(paymentRedirectUri)
    // RC_MOBILEPAY, value 1, is passed as the request code for the deep-link target.
    val destination = mobilePayManager.buildDeepLinkIntent(RC_MOBILEPAY, paymentRedirectUri)
    externalNavigator.openTarget(destination)
  }

  public companion object {
    private const val RC_MOBILEPAY = 1
  }
}
