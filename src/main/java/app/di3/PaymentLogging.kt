/*
 * Builds structured payment log entries. Each public Logger extension passes a private builder to
 * log, and the builder fills the Log with an event made of category, action and outcome, plus a
 * message. Some builders also set a level, an error or properties. State entries turn a payment
 * flow state into a readable name and, for states that carry one, the remote PaymentStatus.
 * logPaymentState adds the same details to a log that is being built elsewhere.
 */
package app.di3

import api.core.ErrorMessage
import app.ext.decapitalize
import app.ext.toCamelCase
import app.logging2.putIfNotNull
import com.ixtafen.core.logging.Log
import com.ixtafen.core.logging.Logger
import com.ixtafen.payment.data.ConfirmedPaymentOption
import com.ixtafen.payment.data.PaymentStatus
import com.ixtafen.payment.data.utils.MobilePayStatus
import com.ixtafen.payment.data.managers.PaymentFlowManager
import com.ixtafen.payment.data.managers.PaymentFlowManager.PaymentState as PaymentState2
import com.ixtafen.payment.data.managers.PaymentSessionInfo
import com.ixtafen.payment.data.managers.PaymentSessionManager

/**
 * The action appears camel-cased in the event and as written in the message. No level is set, so
 * the Log's default applies.
 */
fun Logger.logRetryRejected(action: String) = log { buildRetryRejectedLog(action, this) }
private fun buildRetryRejectedLog(action: String, log: Log) =
    log.run {
        setEvent("payment", action.toCamelCase(), "retryRejected")
        setMessage("User rejected retry of $action")
    }

fun Logger.logServerCheckFailed(action: String) = log { buildServerCheckFailedLog(action, this) }
private fun buildServerCheckFailedLog(action: String, log: Log) =
    log.run {
        setEvent("payment", action.toCamelCase(), "serverCheckFailed")
        setMessage("Server-side state does not match intended state: $action failed")
        // A mismatch found by the check is logged as a warning.
        setLevel(Log.Level.WARNING)
    }

fun Logger.logServerCheckStarted(action: String, error: ErrorMessage) = log { buildServerCheckStartedLog(action, error, this) }
private fun buildServerCheckStartedLog(action: String, error: ErrorMessage, log: Log) =
    log.run {
        setEvent("payment", action.toCamelCase(), "serverCheckStarted")
        setMessage("Checking server-side state for failed $action operation")
        // The error that started the check is attached to the entry.
        setError(error)
    }

fun Logger.logServerCheckSuccessful(action: String) = log { buildServerCheckSuccessfulLog(action, this) }
private fun buildServerCheckSuccessfulLog(action: String, log: Log) =
    log.run {
        setEvent("payment", action.toCamelCase(), "serverCheckSuccessful")
        setMessage("Server-side state matches intended state: $action succeeded")
    }

fun Logger.logServerStateUnknown(action: String) = log { buildServerStateUnknownLog(action, this) }
private fun buildServerStateUnknownLog(action: String, log: Log) =
    log.run {
        setEvent("payment", action.toCamelCase(), "serverStateUnknown")
        setMessage("Failed to fetch server-side state: result of $action is unknown")
        // ERROR is used because the operation's outcome cannot be known here.
        setLevel(Log.Level.ERROR)
    }

fun Logger.logPaymentStateUpdated(sessionInfo: PaymentSessionInfo, state: PaymentState2) = log { buildPaymentStateLog(state, sessionInfo, this) }
private fun buildPaymentStateLog(state: PaymentState2, sessionInfo: PaymentSessionInfo, log: Log) =
    log.run {
        // The event outcome is the readable state name passed through decapitalize, while the
        // message keeps the name unchanged.
        setEvent("payment", "state", stateName(state).decapitalize())
        setMessage("Payment flow state updated to: ${stateName(state)}")
        addStateDetails(sessionInfo, state)
    }

fun Logger.logUnexpectedError(action: String, t: Throwable) = log { buildUnexpectedErrorLog(action, t, this) }
private fun buildUnexpectedErrorLog(action: String, t: Throwable, log: Log) =
    log.run {
        setEvent("payment", action.toCamelCase(), "unexpectedError")
        setMessage("Unexpected error while performing $action operation")
        setThrowable(t)
        setLevel(Log.Level.ERROR)
    }

/**
 * Stores a map under the payment property with the state name and the payment id. States that
 * carry a PaymentStatus also add its remote state and the status object itself. Returns the same
 * Log for chaining.
 */
private fun Log.addStateDetails(sessionInfo: PaymentSessionInfo, state: PaymentState2): Log {
    putProperty(
        "payment",
        buildMap<String, Any?> {
            put("state", stateName(state))
            put("id", sessionInfo.paymentId)
            paymentStatusOf(state)?.let {
                put("remote_state", it.state)
                put("payment_status", it)
            }
        },
    )
    return this
}

fun PaymentFlowManager.logPaymentState(log: Log) {
    // Without an active session the log is left untouched.
    if (!hasActiveSession()) return
    // Reading state once means the name and the status below come from the same state.
    val state: PaymentState2 = state

    // An existing payment property, such as one set by logPaymentStateUpdated, is kept. The map
    // built here leaves out the payment_status object.
    if (!log.hasProperty("payment")) {
        val props = buildMap<String, Any?> {
            put("state", stateName(state))
            put("id", paymentSessionInfo.paymentId)
            paymentStatusOf(state)?.let {
                put("remote_state", it.state)
            }
        }
        log.putProperty("payment", props)
    }
    // receipt_id is set even when the payment property already existed, and it repeats the payment
    // id.
    log.putProperty("receipt_id", paymentSessionInfo.paymentId)
}

/**
 * Maps every flow state to the label used in logs. IdleState reads as Inactive, ClosedState as
 * Initializing, and ActiveState supplies its own label.
 */
private fun stateName(state: PaymentState2) = when (state) {
    PaymentState2.IdleState -> "Inactive"
    PaymentState2.ClosedState -> "Initializing"
    PaymentState2.InitialState -> "ChoosingPaymentOptions"
    is PaymentState2.ExternalOrAddCardState -> "ExternalOrAddCardPaymentOptions"
    is PaymentState2.InsertingPinState -> "InsertingPin"
    is PaymentState2.WaitingExternalActionState -> "WaitingExternalAction"
    is PaymentState2.WaitingForMobilePayPaymentState -> "WaitingForMobilePayPayment"
    is PaymentState2.WaitingForCaptureState -> "WaitingForCapture"
    is PaymentState2.CompletedState -> "Completed"
    is PaymentState2.CancelledState -> "Cancelled"
    is PaymentState2.ActiveState -> state.label
}

/**
 * Only WaitingForMobilePayPaymentState, WaitingForCaptureState, CompletedState and CancelledState
 * carry a PaymentStatus. A null result makes callers skip the remote state.
 */
private fun paymentStatusOf(state: PaymentState2): PaymentStatus? = when (state) {
    PaymentState2.IdleState,
    PaymentState2.ClosedState,
    PaymentState2.InitialState,
    is PaymentState2.ExternalOrAddCardState,
    is PaymentState2.WaitingExternalActionState,
    is PaymentState2.InsertingPinState -> null
    is PaymentState2.WaitingForMobilePayPaymentState -> state.paymentStatus
    is PaymentState2.WaitingForCaptureState -> state.paymentStatus
    is PaymentState2.CompletedState -> state.paymentStatus
    is PaymentState2.CancelledState -> state.paymentStatus
    is PaymentState2.ActiveState -> null
}

fun Logger.logUnknownCallback(url: String) = log { buildUnknownCallbackLog(url, this) }
private fun buildUnknownCallbackLog(url: String, log: Log) =
    log.run {
        setEvent("paymentCard", "callback", "info")
        setMessage("Unknown callback $url")
        setLevel(Log.Level.WARNING)
    }

fun Logger.logMobilePayStarted(deepLink: String) = log { buildMobilePayStartedLog(deepLink, this) }
private fun buildMobilePayStartedLog(deepLink: String, log: Log) =
    log.run {
        setEvent("payment", "mobilePay", "started")
        setMessage("Initializing MobilePay payment")
        putProperty("mobile_pay", mapOf("deep_link" to deepLink))
    }

fun Logger.logMobilePayStatus(status: MobilePayStatus, mobilePayPaymentId: String?) = log { buildMobilePayStatusLog(status, mobilePayPaymentId, this) }
private fun buildMobilePayStatusLog(status: MobilePayStatus, mobilePayPaymentId: String?, log: Log) =
    log.run {
        setEvent("payment", "mobilePay", status.toString())
        setMessage("MobilePay payment $status")
        // A Failed status is logged as ERROR and any other status as DEBUG. The status text also
        // forms the event outcome.
        setLevel(if (status == MobilePayStatus.Failed) Log.Level.ERROR else Log.Level.DEBUG)
        // The mobile_pay map is built only when a payment id is given.
        putIfNotNull("mobile_pay", mobilePayPaymentId?.let { mapOf("payment_id" to it) })
    }

fun Logger.logPaymentCancelled(cancellationReason: PaymentSessionManager.CancellationReason) = log { buildCancelledLog(cancellationReason, this) }
private fun buildCancelledLog(reason: PaymentSessionManager.CancellationReason, log: Log) =
    log.run {
        // The reason's text, camel-cased, becomes the event outcome.
        setEvent("payment", "cancel", reason.toString().toCamelCase())
        setMessage("Cancelling payment due to: $reason")
    }

fun Logger.logPaymentConfirmed(options: ConfirmedPaymentOptions) = log { buildConfirmedLog(options, this) }
private fun buildConfirmedLog(options: ConfirmedPaymentOptions, log: Log) =
    log.run {
        setEvent("payment", "confirm", "start")
        setMessage("User confirmed payment with ${options.options.size} selected methods")

        val displayNames = options.options.joinToString { it.toDisplayName() }
        // The pin itself is never logged, only a masked marker when one is present. For options
        // with ids x and y plus a pin, the property reads "x, y pin: '****'".
        val pin = options.pin?.let { " pin: '****'" }
        val paramString = displayNames + (pin ?: "")
        putProperty("options", paramString)
    }

/**
 * Options are named in logs by their id.
 */
private fun ConfirmedPaymentOption.toDisplayName(): CharSequence = id
