/*
 * Defines the contract for driving one payment session. A session is started with confirmed
 * options and exposes its payment methods, info and state as RxJava streams. It then moves through
 * confirm, submit, retry, cancel, pause/resume and PIN verification. The companion supplies
 * noSession, a shared placeholder for when no session exists. The placeholder reports the idle
 * state, emits it from observeState and keeps the default isInProgress, nextStep and clear. Most
 * of its other members throw UnsupportedOperationException.
 */
package com.ixtafen.payment.data.managers

import navigation.NavDirection
import androidx.annotation.Keep
import app.di3.ConfirmedPaymentOptions
import com.ixtafen.payment.data.PaymentMethod
import io.reactivex.Completable
import io.reactivex.Observable

interface PaymentSessionManager {

    val sessionToken: String

    val state: PaymentFlowManager.PaymentState

    val info: PaymentSessionInfo

    /**
     * Defaults to false, so any implementation that does not override it, noSession included,
     * reports that no session is in progress.
     */
    val isInProgress: Boolean
        get() = false

    /**
     * A null default means the session asks for no navigation step.
     */
    val nextStep: NavDirection?
        get() = null

    fun start(options: ConfirmedPaymentOptions): Completable

    fun begin(): Completable

    fun observePaymentMethods(): Observable<List<PaymentMethod>>

    fun observeInfo(): Observable<SessionInfo>

    fun observeState(): Observable<PaymentFlowManager.PaymentState>

    fun confirm(): Completable

    fun cancel(reason: CancellationReason): Completable

    fun submit(): Completable

    fun retry(): Completable

    fun reset()

    /**
     * This is a no-op by default. Because noSession does not override it, clear is the one
     * lifecycle call that does not throw on the placeholder.
     */
    fun clear() {}

    fun pause()

    fun resume()

    fun dismiss()

    fun verifyPin(pinCode: String): Completable

    sealed class SessionInfo {
        class WithSessionId protected constructor() : SessionInfo() {
            val sessionId: String? = null
        }

    }


    @Keep
    enum class CancellationReason {
        USER,
        ERROR,
        EXPIRATION
    }

    companion object {

        /**
         * Always returns the same instance, so callers can test for the placeholder by identity.
         */
        val noSession: PaymentSessionManager
            get() = NO_SESSION

        // Placeholder used when no payment session is active; every action fails.
        private val NO_SESSION: PaymentSessionManager = object : PaymentSessionManager {

            // A fixed token lets callers read sessionToken without a session, unlike info.
            override val sessionToken: String = "NONE"

            override val state: PaymentFlowManager.PaymentState
                get() = PaymentFlowManager.PaymentState.IdleState

            // Reading info throws, even though state and sessionToken are readable.
            override val info: PaymentSessionInfo
                get() = throw UnsupportedOperationException("No payment session in progress")

            override fun start(options: ConfirmedPaymentOptions): Completable {
                // The exception is thrown at call time rather than returned as a failed
                // Completable, so it reaches the caller directly instead of a subscriber's error
                // handler.
                throw UnsupportedOperationException("No payment session in progress")
            }

            override fun begin(): Completable {
                throw UnsupportedOperationException("No payment session in progress")
            }

            override fun observePaymentMethods(): Observable<List<PaymentMethod>> {
                throw UnsupportedOperationException("No payment session in progress")
            }

            override fun observeInfo(): Observable<SessionInfo> {
                throw UnsupportedOperationException("No payment session in progress")
            }

            override fun observeState(): Observable<PaymentFlowManager.PaymentState> {
                // Emits IdleState once and then completes, so observers of the placeholder see a
                // single idle value.
                return Observable.just(state)
            }

            override fun confirm(): Completable {
                throw UnsupportedOperationException("No payment session in progress")
            }

            override fun cancel(reason: CancellationReason): Completable {
                throw UnsupportedOperationException("No payment session in progress")
            }

            override fun submit(): Completable {
                throw UnsupportedOperationException("No payment session in progress")
            }

            override fun retry(): Completable {
                throw UnsupportedOperationException("No payment session in progress")
            }

            // Unit-returning members such as reset, pause, resume and dismiss also throw straight
            // away when called on the placeholder.
            override fun reset() {
                throw UnsupportedOperationException("No payment session in progress")
            }

            override fun pause() {
                throw UnsupportedOperationException("No payment session in progress")
            }

            override fun resume() {
                throw UnsupportedOperationException("No payment session in progress")
            }

            override fun dismiss() {
                throw UnsupportedOperationException("No payment session in progress")
            }

            override fun verifyPin(pinCode: String): Completable {
                throw UnsupportedOperationException("No payment session in progress")
            }
        }
    }
}
