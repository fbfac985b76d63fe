/*
 * Keeps the single current payment session in a BehaviorRelay and forwards each payment command to
 * it, so callers use one injected singleton rather than holding the session themselves.
 * startSession must come first: it publishes the session and, once that session's state stream
 * completes, waits 100 ms and puts the placeholder back on the main thread. Nearly every command
 * first checks hasActiveSession and throws IllegalStateException while the placeholder is held,
 * though state and amount read the placeholder instead. Command Completables hand failures to a
 * named logging helper through completeOnError, and observeState follows whichever session the
 * relay holds.
 */
package com.ixtafen.payment.data.managers

import app.di3.ConfirmedPaymentOptions
import javax.inject.Singleton
import javax.inject.Inject
import app.di3.logPaymentConfirmed
import app.di3.logPaymentState
import app.di3.logUnexpectedError
import app.ext.completeOnError
import logging.Logger as DebugLog
import app.logging2.LogContributor
import app.navigation.NavDirection
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixtafen.core.logging.Log
import com.ixtafen.core.logging.Logger
import com.ixtafen.payment.data.ConfirmedPaymentOption
import com.ixtafen.payment.data.PaymentMethod
import com.ixtafen.payment.data.PaymentStatus
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

/**
 * Holds at most one payment session at a time. PaymentSessionManager.noSession stands for "no
 * session", and most members throw IllegalStateException while only that placeholder is held.
 */
@Singleton
class PaymentFlowManager @Inject constructor() : LogContributor {

    /**
     * Seeded with the placeholder, so the relay always has a value; the !! in activeSession relies
     * on this, and new relay subscribers get the current session at once.
     */
    private val sessionRelay = BehaviorRelay.createDefault(PaymentSessionManager.noSession)

    val activeSession: PaymentSessionManager
        get() {
            return sessionRelay.value!!
        }

    /**
     * A session counts as active whenever the relay holds anything but the shared placeholder.
     */
    fun hasActiveSession(): Boolean = activeSession != PaymentSessionManager.noSession

    fun startSession(sessionManager: PaymentSessionManager) {
        DebugLog.debug("Starting payment session: %s", sessionManager.info)
        // Only one session may run at a time; a second start while one is active throws before the
        // relay is touched, so the current session stays in place.
        if (hasActiveSession()) {
            val manager = activeSession
            manager.sessionToken to manager.info
            throw IllegalStateException("There is an already active Payment session $manager")
        }
        sessionRelay.accept(sessionManager)

        // Drops the session shortly after its state stream has finished
        sessionManager
            .observeState()
            .filter { isNotIdle(it) }
            .ignoreElements()
            .delay(100, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Reached only when the filtered state stream completes, since ignoreElements
                // drops every state value; the 100 ms delay and the hop to the main thread both
                // happen before this runs.
                DebugLog.debug("Clearing payment session manager: %s", sessionManager)
                // With the placeholder back, hasActiveSession is false again, so startSession
                // accepts the next session and observeState switches to the placeholder's stream.
                sessionRelay.accept(PaymentSessionManager.noSession)
            }
    }

    /**
     * The check runs on each read, so reading this property without a session throws rather than
     * returning an empty stream.
     */
    val sessionEvents: Observable<PaymentSessionManager.SessionInfo>
        get() {
            if (!hasActiveSession()) {
                throw IllegalStateException("There is no active Payment session")
            }
            return activeSession.observeInfo()
        }

    /**
     * Unlike most members this never throws: with no session it returns PaymentSessionInfo.empty,
     * whose isValid is false.
     */
    val paymentSessionInfo: PaymentSessionInfo
        get() = if (hasActiveSession()) activeSession.info else PaymentSessionInfo.empty

    fun completeSession() {
        if (!hasActiveSession()) {
            throw IllegalStateException("There is no active Payment session")
        }
        activeSession.clear()
    }

    /**
     * This method does not subscribe; the work of submit runs only when the caller subscribes, and
     * failures go to logAwaitCompletionError through completeOnError.
     */
    fun awaitPaymentCompletion(): Completable {
        if (!hasActiveSession()) {
            throw IllegalStateException("There is no active Payment session")
        }
        return activeSession.submit()
            .completeOnError { logAwaitCompletionError(it) }
    }

    private fun logAwaitCompletionError(error: Throwable) =
        Logger.logUnexpectedError("await payment completion", error)

    fun resetSession() {
        if (!hasActiveSession()) {
            throw IllegalStateException("There is no active Payment session")
        }
        activeSession.pause()
    }

    fun abandonSession() {
        if (!hasActiveSession()) {
            throw IllegalStateException("There is no active Payment session")
        }
        activeSession.resume()
    }

    /** The member is sent on to the MobilePay app: the session records the app switch. */
    fun resumePayment() {
        if (!hasActiveSession()) {
            throw IllegalStateException("There is no active Payment session")
        }
        activeSession.dismiss()
    }

    fun closePayment() {
        if (!hasActiveSession()) {
            throw IllegalStateException("There is no active Payment session")
        }
        activeSession.reset()
    }

    /**
     * Unlike the other command methods, this one subscribes itself and returns nothing, so a
     * caller cannot wait on the retry; the only handling of a failure is the logging lambda passed
     * to completeOnError.
     */
    fun restartPayment() {
        if (!hasActiveSession()) {
            throw IllegalStateException("There is no active Payment session")
        }
        activeSession.retry()
            .completeOnError { Logger.logUnexpectedError("retry payment", it) }
            .subscribe()
    }

    fun startPayment(): Completable {
        if (!hasActiveSession()) {
            throw IllegalStateException("There is no active Payment session")
        }
        return activeSession.begin()
            .completeOnError { logInitializePaymentError(it) }
    }

    private fun logInitializePaymentError(error: Throwable) =
        Logger.logUnexpectedError("initialize payment", error)

    fun confirmMobilePayStep(): Completable {
        if (!hasActiveSession()) {
            throw IllegalStateException("There is no active Payment session")
        }
        return activeSession.confirm()
            .completeOnError { logMobilePayStepError(it) }
    }

    private fun logMobilePayStepError(error: Throwable) =
        Logger.logUnexpectedError("confirm MobilePay step", error)

    fun cancelPayment(): Completable {
        if (!hasActiveSession()) {
            throw IllegalStateException("There is no active Payment session")
        }
        return activeSession.cancel(PaymentSessionManager.CancellationReason.USER)
            .completeOnError { logCancelPaymentError(it) }
    }

    private fun logCancelPaymentError(error: Throwable) =
        Logger.logUnexpectedError("cancel payment", error)

    /**
     * The options are wrapped once so the same ConfirmedPaymentOptions instance is both logged and
     * passed to start; the confirmation is logged at subscription, not when this method is called,
     * so a result nobody subscribes to logs nothing.
     */
    fun selectPaymentOptions(paymentOptions: List<ConfirmedPaymentOption>): Completable {
        if (!hasActiveSession()) {
            throw IllegalStateException("There is no active Payment session")
        }
        return ConfirmedPaymentOptions(paymentOptions).let { confirmedOptions ->
            activeSession.start(confirmedOptions)
                .doOnSubscribe { Logger.logPaymentConfirmed(confirmedOptions) }
                .completeOnError { logConfirmPaymentError(it) }
        }
    }

    private fun logConfirmPaymentError(error: Throwable) =
        Logger.logUnexpectedError("confirm payment", error)

    fun confirmPin(pinCode: String): Completable {
        if (!hasActiveSession()) {
            throw IllegalStateException("There is no active Payment session")
        }
        return activeSession.verifyPin(pinCode)
            .completeOnError { logConfirmPinError(it) }
    }

    private fun logConfirmPinError(error: Throwable) =
        Logger.logUnexpectedError("confirm payment pin", error)

    /**
     * There is no session check here: while only the placeholder is held, this returns the
     * placeholder's state.
     */
    val state: PaymentState
        get() = activeSession.state


    val paymentMethods: Observable<List<PaymentMethod>>
        get() {
            if (!hasActiveSession()) {
                throw IllegalStateException("There is no active Payment session")
            }
            return activeSession.observePaymentMethods()
        }

    /**
     * switchMap drops the previous session's state stream each time the relay emits, so one
     * subscription keeps following sessions as they are started and cleared, including the
     * placeholder in between.
     */
    fun observeState(): Observable<PaymentState> =
        sessionRelay.switchMap {
            it.observeState()
        }

    fun isInProgress(): Boolean {
        if (!hasActiveSession()) {
            throw IllegalStateException("There is no active Payment session")
        }
        return activeSession.isInProgress
    }

    /**
     * Like state, this skips the session check and reads nextStep from whatever the relay holds,
     * placeholder included.
     */
    val amount: NavDirection?
        get() = activeSession.nextStep

    /**
     * Adds the payment state to the shared log through the logPaymentState extension.
     */
    override fun contribute(log: Log) {
        logPaymentState(log)
    }

    /**
     * States of a payment session
     */
    sealed class PaymentState {

        object IdleState : PaymentState()

        object InitialState : PaymentState()

        /**
         * Among the states shown, only WaitingForConfirmationState extends ActiveState and
         * supplies a label.
         */
        abstract class ActiveState : PaymentState() {
            abstract val label: String
        }

        data class WaitingForMobilePayPaymentState(
            val paymentStatus: PaymentStatus,
            val hasAppSwitched: Boolean = false
        ) : PaymentState()

        data class InsertingPinState internal constructor(
            val confirmedOptions: ConfirmedPaymentOptions
        ) : PaymentState()

        data class ExternalOrAddCardState internal constructor(
            val isAddCard: Boolean = false,
            val isSetPinCode: Boolean = false
        ) : PaymentState()

        data class WaitingForCaptureState(
            val paymentStatus: PaymentStatus
        ) : PaymentState()

        data class WaitingExternalActionState internal constructor(
            val redirectUrl: String,
            val callbackUrl: String
        ) : PaymentState()

        data class CompletedState(val paymentStatus: PaymentStatus) : PaymentState()

        data class CancelledState(val paymentStatus: PaymentStatus) : PaymentState()

        object ClosedState : PaymentState()

        /** The payment waits for the member to confirm it (choose how to pay). */
        object WaitingForConfirmationState : ActiveState() {
            override val label: String = "WaitingForConfirmation"
        }

    }

    /**
     * IdleState is a single object, so this is true for every other state, including data-class
     * states with any payload.
     */
    private fun isNotIdle(state: PaymentState) = state != PaymentState.IdleState

}
