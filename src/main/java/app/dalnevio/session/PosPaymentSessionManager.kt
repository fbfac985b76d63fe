/*
 * Runs a point-of-sale payment session by fetching the payment's info and methods, then polling
 * its status while the app is in the foreground. startPayment wires everything in order: it
 * subscribes to foreground changes, stores the payment id, fetches the info and then subscribes to
 * flow-state changes. Status polling lives in its own CompositeDisposable, so that backgrounding
 * or pause stops only polling while other subscriptions stay alive. A completed flow resets the
 * shared session to FinishState after a delay; a cancelled or failed one returns it to
 * CheckedInState.
 */
package app.dalnevio.session

import api.core.ErrorMessage
import api.core.isNetworkError
import api.core.toErrorMessage
import api.core.withFallback
import app.di3.ConfirmedPaymentOptions
import app.di3.logPaymentCancelled
import app.dialogs.DialogManager
import app.error.awaitRetryConfirmationOfError
import app.rx.runRxCompletable
import app.rx.runRxSingle
import app.webservice.toModel
import com.ixtafen.core.auth.AuthException
import com.ixtafen.core.logging.Logger
import com.ixtafen.core.resources.TextResource
import com.ixtafen.payment.data.PaymentState
import com.ixtafen.payment.data.PaymentStatus
import com.ixtafen.payment.data.managers.BasePaymentSessionManager
import com.ixtafen.payment.data.managers.PaymentFlowManager
import com.ixtafen.payment.data.managers.PaymentSessionInfo
import com.ixtafen.payment.data.managers.PaymentSessionManager
import coroutines.DispatcherProvider
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import lifecycle.ForegroundTracker
import org.reactivestreams.Publisher
import payment.core.PaymentWebService
import payment.core.UnknownPaymentError
import payment.core.isUnrecoverablePaymentError

/**
 * Session manager backed by PaymentWebService that writes its outcome into the shared
 * SessionStateHolder.
 */
class PosPaymentSessionManager(
    appDispatchers: DispatcherProvider,
    private val appForegroundChecker: ForegroundTracker,
    dialogManager: DialogManager,
    private val paymentWebService: PaymentWebService,
    private val dalneVioSession: SessionStateHolder
) : BasePaymentSessionManager(appDispatchers, dialogManager) {

    /**
     * Starts empty and is replaced by copies: startPayment sets the ids and fetchPaymentInfo adds
     * the amount.
     */
    private var paymentState: PaymentSessionInfo = PaymentSessionInfo.empty

    override val sessionToken: String = "POS"

    /**
     * Every web call reads info.paymentId, so startPayment must have run before submit, cancel,
     * start or retry.
     */
    override val info: PaymentSessionInfo
        get() = paymentState

    // Holds only the status polling subscriptions, cleared when the app goes to background
    private val disposables2 = CompositeDisposable()

    /**
     * Same as a finished session: the holder gets FinishState and everything is paused.
     */
    override fun reset() {
        cancelAndReset()
    }

    /**
     * Completed flows end after a short delay and cancelled ones count as failed. The subscription
     * goes to the base disposables, so pausePolling does not remove it.
     */
    private fun subscribeToActions() {
        observeState().subscribe { a ->
            when (a) {
                is PaymentFlowManager.PaymentState.CompletedState -> {
                    schedulePollingRetry()
                }
                is PaymentFlowManager.PaymentState.CancelledState -> {
                    markPaymentFailed()
                }
                else -> Unit
            }
        }.addDisposable()
    }

    private fun subscribeToForeground() {
        // true resumes polling and false stops it, so status requests run only while the app is in
        // the foreground.
        appForegroundChecker.foregroundObservable().subscribe { b ->
            if (b) resumePolling() else pausePolling()
        }.addDisposable()
    }

    private fun resumePolling() {
        // Guards against polling before startPayment has stored a usable payment.
        if (info.isValid()) {
            startPaymentStatePolling(info.paymentId)
        }
    }

    private fun pausePolling() {
        // clear() disposes the current pollers but keeps the container usable, so resumePolling
        // can add a new one later.
        disposables2.clear()
    }

    private fun cancelAndReset() {
        dalneVioSession.setState(SessionState.FinishState)
        pause()
    }

    /**
     * Despite its name, nothing is retried: after 3 seconds on the main thread the session is
     * closed through cancelAndReset.
     */
    private fun schedulePollingRetry() {
        Completable
            .timer(3, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .subscribe {
                cancelAndReset()
            }
            .addDisposable()
    }

    /**
     * Fetches the status repeatedly: after each success it waits 2 seconds and fetches again.
     * Failures are retried every 2 seconds until the fifth consecutive failure, which ends polling
     * with an error dialog. Only changed statuses reach onPaymentStatusChanged, on the main
     * thread.
     */
    private fun startPaymentStatePolling(paymentId: String) {
        runRxSingle { paymentWebService.paymentStatus(paymentId) }
            .retryWhen { errors ->
                // Limited number of attempts, each retry delayed on the computation scheduler
                val scheduler = computationScheduler()
                // Each error is paired with the next number from 1 to 5. Errors 1 to 4 pass
                // RetryPredicate and trigger a delayed retry; error 5 reaches maxAttempts and is
                // rethrown.
                errors.zipWith(Flowable.range(1, 5), RetryPredicate(5))
                    .flatMap(DelayedRetryFunction(2, scheduler))
            }
            .repeatWhen { it.delay(2, TimeUnit.SECONDS, computationScheduler()) }
            .distinctUntilChanged()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    onPaymentStatusChanged(it)
                },
                {
                    // After the dialog is dismissed the session is failed, which also clears this
                    // polling.
                    showErrorDialog(it).subscribe {
                        markPaymentFailed()
                    }.addDisposable()
                }
            )
            .addDisposable2()
    }

    private fun Disposable.addDisposable2() {
        disposables2.add(this)
    }

    fun computationScheduler(): Scheduler = Schedulers.computation()

    private fun fetchPaymentInfo(
        paymentId: String
    ) {
        // Both requests must succeed; an error from either ends the zip. Network errors ask the
        // user whether to retry, and any other error shows a dialog and fails the session.
        Single.zip(
            runRxSingle { paymentWebService.paymentInfo(paymentId) },
            runRxSingle { paymentWebService.paymentMethods(paymentId) }
        ) { info, methods ->
            info to methods
        }
            .observeOn(AndroidSchedulers.mainThread())
            .retryWhen(RetryErrorHandlerFunction(dialogManager))
            .subscribe(
                {
                    // Only the amount is taken from the info response; the ids set by startPayment
                    // are kept.
                    paymentState = info.copy(
                        amount = it.first.amount.toModel()
                    )
                    updatePaymentMethods(it.second)
                    // Polling starts only after the info has been loaded.
                    startPaymentStatePolling(paymentId)
                },
                {
                    showErrorDialog(it).subscribe {
                        markPaymentFailed()
                    }.addDisposable()
                }
            )
            .addDisposable()
    }

    /**
     * Decides by the mapped message, so unmapped errors are judged as UnknownPaymentError.
     */
    override fun Throwable.isUnrecoverablePaymentError(): Boolean =
        mapToErrorContent().isUnrecoverablePaymentError()

    override fun Throwable.mapToErrorContent(): ErrorMessage =
        toErrorMessage().withFallback(UnknownPaymentError())

    fun startPayment(paymentId: String, storeId: String?) {
        subscribeToForeground()
        // The flow state is reset before the new payment's data is loaded.
        state = PaymentFlowManager.PaymentState.ClosedState
        paymentState = info.copy(paymentId = paymentId, storeId = storeId)
        fetchPaymentInfo(paymentId)
        subscribeToActions()
    }

    /** Starts the current payment over: its info is fetched again and polling restarts. */
    override fun retry(): Completable = Completable.fromAction { fetchPaymentInfo(info.paymentId) }

    /**
     * Fails with IllegalStateException while the server still reports WAITING_FOR_CONFIRMATION;
     * any other state completes. The request runs on the io scheduler.
     */
    override fun submit(): Completable {
        return runRxSingle {
            paymentWebService.paymentStatus(info.paymentId)
        }.flatMapCompletable { payment ->
            Completable.fromAction {
                if (payment.state == PaymentState.WAITING_FOR_CONFIRMATION) {
                    throw IllegalStateException("Check failed.")
                }
            }
        }.hide().subscribeOn(Schedulers.io())
    }

    override fun cancel(reason: PaymentSessionManager.CancellationReason): Completable {
        // The server-side check succeeds only if the payment is already CANCELLED. A recoverable
        // failure puts the flow back to InitialState, and the cancellation is logged on every
        // subscription.
        return runRxCompletable { paymentWebService.cancelPayment(info.paymentId) }
            .perseveringRetryWithServerSideStateCheck(
                "cancel payment",
                canRejectRetryIfServerStateIsUnknown = true
            ) {
                runRxSingle {
                    paymentWebService.paymentStatus(info.paymentId)
                }
                    .doOnSuccess { info ->
                        if (info.state != PaymentState.CANCELLED) {
                            throw IllegalStateException("Check failed.")
                        }
                    }
                    .ignoreElement()
            }
            .onRecoverableError {
                state = PaymentFlowManager.PaymentState.InitialState
            }
            .doOnSubscribe {
                Logger.logPaymentCancelled(reason)
            }
    }

    /**
     * Confirms the payment, then reads the status once and feeds it to onPaymentStatusChanged on
     * the main thread.
     */
    override fun start(options: ConfirmedPaymentOptions): Completable {
        return runRxSingle {
            paymentWebService.confirmPayment(info.paymentId, options)
        }
            .flatMap {
                runRxSingle {
                    paymentWebService.paymentStatus(info.paymentId)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { payment: PaymentStatus ->
                onPaymentStatusChanged(payment)
            }
            .ignoreElement()
            .perseveringRetryWithServerSideStateCheck(
                "confirm payment",
                canRejectRetryIfServerStateIsUnknown = false
            ) {
                // The server-side check pushes the fresh status through onPaymentStatusChanged and
                // accepts it only if that leaves the flow in WaitingForCaptureState.
                runRxSingle {
                    paymentWebService.paymentStatus(info.paymentId)
                }
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess { payment ->
                        onPaymentStatusChanged(payment)
                        if (state !is PaymentFlowManager.PaymentState.WaitingForCaptureState) {
                            throw IllegalStateException("Check failed.")
                        }
                    }
                    .ignoreElement()
            }
            .onErrorComplete { error -> error is AuthException }
            .onRecoverableError { }
    }

    /**
     * Unlike cancelAndReset, a failure returns the session to CheckedInState.
     */
    fun markPaymentFailed() {
        // On failure the session goes back to CheckedInState, while cancelAndReset sets
        // FinishState.
        dalneVioSession.setState(SessionState.CheckedInState)
        pause()
    }

    override fun pause() {
        // Polling subscriptions are held only here, so they must be cleared before the base class
        // pauses.
        pausePolling()
        super.pause()
    }

    /**
     * Passes the attempt number through while it is below maxAttempts. From maxAttempts on, it
     * rethrows the original error, which ends retryWhen with that error; with 5, attempts 1 to 4
     * retry.
     */
    class RetryPredicate(
        private val maxAttempts: Int
    ) : Function2<Throwable, Int, Int> {
        override fun invoke(throwable: Throwable, attempt: Int): Int {
            if (attempt >= maxAttempts) {
                throw throwable
            }
            return attempt
        }
    }

    /**
     * Ignores the attempt number: every retry waits the same delaySeconds on the given scheduler.
     */
    private class DelayedRetryFunction(
        private val delaySeconds: Long,
        private val scheduler: Scheduler
    ) : Function1<Int, Publisher<out Long>> {
        override fun invoke(it: Int): Publisher<out Long> {
            val flowable = Flowable.timer(
                delaySeconds,
                TimeUnit.SECONDS,
                scheduler
            )
            return flowable
        }
    }

    /**
     * retryWhen handler: each network error waits for the user's retry confirmation, and any other
     * error is passed on.
     */
    class RetryErrorHandlerFunction(
        private val dialogManager: DialogManager,
        private val title: TextResource? = null,
        private val body: TextResource? = null,
        private val fallback: Function1<Throwable, ErrorMessage> = ErrorToPaymentErrorMapper
    ) : Function<Flowable<Throwable>, Publisher<Any>> {

        override fun apply(t: Flowable<Throwable>): Publisher<Any> {
            return handleErrors(t)
        }

        private class RetryErrorHandler(
            private val dialogManager: DialogManager,
            private val title: TextResource? = null,
            private val body: TextResource? = null,
            private val fallback: Function1<Throwable, ErrorMessage>
        ) : Function1<Throwable, Publisher<out Any>> {
            /**
             * The confirmation result decides whether the source is retried; a non-network error
             * fails the chain with the original throwable.
             */
            override fun invoke(throwable: Throwable): Publisher<out Any> {
                return if (throwable.isNetworkError()) {
                    awaitRetryConfirmationOfError(
                        dialogManager,
                        throwable,
                        title,
                        body,
                        fallback
                    )
                } else {
                    Flowable.error(throwable)
                }
            }
        }

        /**
         * Default mapping for dialog text: the error's own message, with no payment-specific
         * fallback.
         */
        private object ErrorToPaymentErrorMapper : Function1<Throwable, ErrorMessage> {
            override fun invoke(error: Throwable): ErrorMessage {
                return error.toErrorMessage()
            }
        }

        fun handleErrors(
            errors: Flowable<Throwable>
        ): Publisher<Any> {
            // Each error is handled as it arrives, and the publisher returned for it decides
            // whether the source is retried.
            return errors.flatMap(
                RetryErrorHandler(
                    dialogManager,
                    title = title,
                    body = body,
                    fallback = fallback
                )
            )
        }
    }

    companion object
}
