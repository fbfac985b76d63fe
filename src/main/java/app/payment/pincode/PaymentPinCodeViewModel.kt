/*
 * Runs a payment PIN screen: when it becomes active, it registers a back-press listener, asks the
 * flow view for a PIN inside launchOnDestroy, and subscribes to the manager's session events.
 * Session events go to enterPin when they carry a session id and to onNoSession otherwise.
 * submitPinCode sends the bound pinCode to the manager and keeps isInProgress set while that call
 * runs. startPaymentIfIdle reads the same flag and skips starting a session during a submission.
 * Both subscriptions are disposed through the active-lifecycle helpers.
 */
package app.payment.pincode

import timber.log.Timber as a_2
import app.observable.bindable
import app.payment.BR
import app.payment.toMechanismParams
import com.ixtafen.core.arch.mvvm.BaseViewModel
import com.ixtafen.payment.data.managers.PaymentFlowManager
import com.ixtafen.payment.data.managers.PaymentSessionManager
import payment.flow.PaymentFlowView
import payment.flow.PaymentStatePresenter

class PaymentPinCodeViewModel
internal @javax.inject.Inject constructor(
    private val paymentFlowManager: PaymentFlowManager,
    private val paymentFeatureCallbacks: PaymentFlowView,
    private val navigator: PaymentStatePresenter
) : BaseViewModel<Any>() {

    // Set to true on subscribe and back to false in doFinally of submitPinCode, so it is true only
    // while a confirmation runs; the private setter leaves the view able only to read it.
    var isInProgress: Boolean by bindable(
        false,
        BR.isInProgress
    )
        private set

    var pinCode: String by bindable(
        "",
        BR.pinCode
    )

    val paymentDetails: Map<String, String>
        get() = paymentFlowManager.toMechanismParams()

    override fun onActive() {
        super.onActive()
        addActiveDisposable(
            navigator.registerBackPressedListener { startPaymentIfIdle() }
        )
        launchOnDestroy {
            val result = paymentFeatureCallbacks.confirmPin()
            // A failed result leaves pinCode unchanged and only logs the error below.
            if (result.isSuccess) {
                pinCode = result.getOrNull() as String
            }
            val error = result.exceptionOrNull()
            if (error != null) {
                a_2.d("Failed to get pin code: %s", error)
            }
        }
        paymentFlowManager.sessionEvents
            .subscribe(
                { it.handlePaymentSessionState() },
                { a_2.e(it) }
            )
            .addActiveDisposable()
    }

    // Always consumes the event; does nothing else while a submission is running.
    private fun startPaymentIfIdle(): Boolean {
        if (!isInProgress) {
            startPaymentSession()
        }
        return true
    }

    private fun PaymentSessionManager.SessionInfo.handlePaymentSessionState() {
        when (this) {
            is PaymentSessionManager.SessionInfo.WithSessionId -> {
                // A null session id still calls enterPin, with an empty string.
                paymentFeatureCallbacks.enterPin(pin = sessionId.orEmpty())
            }
            else -> {
                paymentFeatureCallbacks.onNoSession()
            }
        }
    }

    fun startPaymentSession() {
        paymentFlowManager.abandonSession()
    }

    fun submitPinCode() {
        paymentFlowManager.confirmPin(pinCode)
            .doOnSubscribe { isInProgress = true }
            .doFinally {
                // doFinally runs on completion, error and disposal alike, so the flag and the
                // entered PIN are reset in every case.
                isInProgress = false
                pinCode = ""
            }
            .subscribe()
            .addActiveDisposable()
    }
}
