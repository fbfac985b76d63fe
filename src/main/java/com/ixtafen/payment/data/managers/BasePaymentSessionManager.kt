/*
 * Holds the payment flow state in a relay that starts at InitialState, exposes it and the
 * available payment methods as replaying streams, and turns server PaymentStatus updates into flow
 * states through the protected state setter, which is expected to run on the main thread.
 * Subclasses decide which errors end the flow and how each error is worded. They also reuse Rx
 * helpers for error dialogs and for a retry pipeline. That pipeline retries network failures
 * automatically, then checks the server when an action's outcome is unclear, then lets the user
 * retry through dialogs. pause() tears down running work and returns the flow to IdleState.
 */
package com.ixtafen.payment.data.managers

import app.di3.logPaymentStateUpdated as logPaymentStateChange
import app.di3.logRetryRejected
import app.di3.logServerCheckStarted as logServerStateCheckStarted
import app.di3.logServerCheckSuccessful as logServerStateConfirmed
import app.di3.logServerCheckFailed as logServerStateMismatch
import app.di3.logServerStateUnknown
import android.os.Looper
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixtafen.core.exception.RetryRejectedException
import com.ixtafen.core.exception.UnknownStateException
import com.ixtafen.core.logging.Logger as EventLogger
import com.ixtafen.core.resources.TextResource
import com.ixtafen.payment.data.PaymentMethod
import com.ixtafen.payment.data.PaymentState
import com.ixtafen.payment.data.PaymentStatus
import com.ixtafen.payment.data.managers.PaymentFlowManager.PaymentState as State
import com.ixtafen.payment.data.managers.PaymentFlowManager.PaymentState.CancelledState
import com.ixtafen.payment.data.managers.PaymentFlowManager.PaymentState.CompletedState
import com.ixtafen.payment.data.managers.PaymentFlowManager.PaymentState.IdleState
import com.ixtafen.payment.data.managers.PaymentFlowManager.PaymentState.InitialState
import com.ixtafen.payment.data.managers.PaymentFlowManager.PaymentState.InsertingPinState
import com.ixtafen.payment.data.managers.PaymentFlowManager.PaymentState.WaitingForCaptureState
import com.ixtafen.payment.data.managers.PaymentFlowManager.PaymentState.WaitingForConfirmationState
import com.ixtafen.payment.data.managers.PaymentFlowManager.PaymentState.WaitingForMobilePayPaymentState
import app.config.AppConfig
import app.error.ErrorContent
import app.error.awaitRetryAcknowledgementOfError
import app.error.awaitRetryConfirmationOfError
import app.dialogs.DialogManager
import app.dialogs.errorContentBuilder
import coroutines.DispatcherProvider
import api.core.ErrorMessage
import errors.isNetworkError
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.datetime.Clock
import payment.core.isServerSideResultKnown
import timber.log.Timber
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.time.Duration.Companion.seconds

/**
 * Base delay of the automatic retry backoff, shifted left by the retry number so each attempt
 * doubles it.
 */
internal const val retryDelayMillis = 250L
/**
 * Window in seconds, counted from subscription, during which network errors are retried
 * automatically.
 */
internal const val maxRetryDuration = 15

/**
 * Where the external action's page (3-D Secure) redirects when it ends, with the outcome as its status parameter.
 */
internal const val EXTERNAL_ACTION_CALLBACK_URL = "app://payment/callback"

public abstract class BasePaymentSessionManager(
  private val appDispatchers: DispatcherProvider,
  protected val dialogManager: DialogManager,
) : PaymentSessionManager {
  /**
   * A SupervisorJob keeps one failed child from cancelling its siblings; pause() cancels the whole
   * scope.
   */
  private val scope = CoroutineScope(SupervisorJob())
  private val disposables = CompositeDisposable()
  /**
   * Seeding with InitialState guarantees a current value, which the state getter's !! depends on.
   */
  private val stateRelay =
    BehaviorRelay.createDefault<State>(InitialState)
  private val eventRelay = BehaviorRelay.create<PaymentSessionManager.SessionInfo>()
  private var paymentMethodsRelay = BehaviorRelay.createDefault(emptyList<PaymentMethod>())

  /**
   * Registers the subscription so pause() clears it, and returns the same Disposable so it can be
   * chained.
   */
  protected fun Disposable.addDisposable(): Disposable {
    disposables.add(this)
    return this
  }

  override fun observePaymentMethods(): Observable<List<PaymentMethod>> = paymentMethodsRelay

  fun updatePaymentMethods(paymentMethods: List<PaymentMethod>) {
    paymentMethodsRelay.accept(paymentMethods)
  }

  override fun begin(): Completable = Completable.complete()

  override fun observeState(): Observable<State> = stateRelay

  /**
   * hide() stops subscribers from casting the stream back to the relay and pushing their own
   * values.
   */
  override fun observeInfo(): Observable<PaymentSessionManager.SessionInfo> = eventRelay.hide()

  /**
   * On production and debug builds this throws immediately; in other builds it logs and returns a
   * Completable that finishes once the error dialog is done.
   */
  override fun confirm(): Completable {
    val error =
      UnsupportedOperationException("MobilePay is not supported in this payment flow")
    if (AppConfig.isProductionRelease || AppConfig.isDebug) {
      throw error
    }
    Timber.e(error)
    // This flow does not support initiating a mobilepay payment
    return showErrorDialog(error)
  }

  /**
   * Allowed only while waiting for a MobilePay payment, otherwise check throws
   * IllegalStateException. If hasAppSwitched is already true, the copy equals the current state
   * and the setter emits nothing.
   */
  override fun dismiss() {
    val current = state
    check(current is WaitingForMobilePayPaymentState)
    state = current.copy(hasAppSwitched = true)
  }

  /**
   * The scope and subscriptions are stopped before IdleState is set, so no in-flight work can
   * overwrite it afterwards.
   */
  override fun pause() {
    Timber.d("Clearing payment session: %s", info)
    scope.cancel()
    disposables.clear()
    state = IdleState
  }

  override fun resume() {
    check(state is InsertingPinState) { "The session is not in InsertingPin state: $state" }
    state = WaitingForConfirmationState
  }

  /**
   * Reuses the options confirmed before the PIN step with the PIN added. Outside
   * InsertingPinState, error() throws at call time instead of returning a failed Completable.
   */
  override fun verifyPin(pinCode: String): Completable {
    val confirmedOptions = (state as? InsertingPinState)?.confirmedOptions ?: error("Invalid payment state: $state")
    return start(confirmedOptions.copy(pin = pinCode))
  }

  /**
   * Server states with the same meaning share a flow state; both WAITING_FOR_CAPTURE and
   * WAITING_FOR_POS_CAPTURE become WaitingForCaptureState(status). An external action without a
   * redirect URI fails checkNotNull, and any state not listed throws
   * UnsupportedOperationException.
   */
  protected open fun onPaymentStatusChanged(paymentStatus: PaymentStatus) {
    Timber.d("Payment status updated: %s", paymentStatus)
    when (paymentStatus.state) {
      PaymentState.WAITING_FOR_CONFIRMATION -> state = WaitingForConfirmationState
      PaymentState.WAITING_FOR_CAPTURE,
      PaymentState.WAITING_FOR_POS_CAPTURE,
      -> state = WaitingForCaptureState(paymentStatus)
      PaymentState.CONFIRMED -> state = CompletedState(paymentStatus)
      PaymentState.WAITING_FOR_MOBILEPAY_PAYMENT ->
        state = WaitingForMobilePayPaymentState(paymentStatus)
      // The card issuer's page (3-D Secure) comes back to the app's payment callback when it is done.
      PaymentState.WAITING_EXTERNAL_ACTION ->
        state = State.WaitingExternalActionState(checkNotNull(paymentStatus.paymentRedirectUri), EXTERNAL_ACTION_CALLBACK_URL)
      PaymentState.CANCELLED,
      -> state = CancelledState(paymentStatus)
      else -> throw UnsupportedOperationException("Unhandled payment state: ${paymentStatus.state}")
    }
  }

  /**
   * Setting an equal value is ignored, so subscribers see no duplicates. The event log is written
   * only when the state class changes: WaitingForCaptureState(a) to WaitingForCaptureState(b) is
   * emitted but not logged.
   */
  override var state: State
    get() = stateRelay.value!!
    protected set(value) {
      // Off the main thread this throws on production and debug builds; other builds log the error
      // and still apply the change.
      if (Looper.myLooper() != Looper.getMainLooper()) {
        val error = IllegalStateException("Payment state must be mutated on the main thread")
        if (AppConfig.isProductionRelease || AppConfig.isDebug) {
          throw error
        }
        Timber.e(error)
      }
      if (state == value) return
      Timber.d("Payment flow state updated to: %s", value)
      if (value.javaClass != state.javaClass) {
        EventLogger.logPaymentStateChange(info, value)
      }
      stateRelay.accept(value)
    }

  /**
   * Errors for which this returns true cancel the flow in onRecoverableError instead of resuming
   * it.
   */
  protected abstract fun Throwable.isUnrecoverablePaymentError(): Boolean

  /**
   * A RetryRejectedException completes at once with no dialog. Other errors show a dialog,
   * launched on the IO dispatcher, built by toErrorContent.
   */
  fun showErrorDialog(throwable: Throwable): Completable =
    if (throwable is RetryRejectedException) {
      Completable.complete()
    } else {
      rxCompletable(appDispatchers.io) {
        dialogManager.showErrorDialog(toErrorContent(throwable))
      }
    }

  /**
   * In both branches the original error is consumed after the dialog. An unrecoverable error then
   * cancels the session with reason ERROR, while a recoverable one calls actionIfRecoverable and
   * completes normally.
   */
  protected fun Completable.onRecoverableError(
    actionIfRecoverable: (Throwable) -> Unit,
  ): Completable {
    return onErrorResumeNext { throwable ->
      if (throwable.isUnrecoverablePaymentError()) {
        Timber.i("Permanent payment error encountered. Cancelling flow...")
        showErrorDialog(throwable)
          .andThen(cancel(PaymentSessionManager.CancellationReason.ERROR))
      } else {
        Timber.i("Recoverable payment error encountered. Resuming flow...")
        showErrorDialog(throwable)
          .doOnComplete { actionIfRecoverable(throwable) }
      }
    }
  }

  /**
   * The dialog's title, body and button text all come from the subclass's mapToErrorContent.
   */
  protected open fun toErrorContent(throwable: Throwable): ErrorContent =
    errorContentBuilder(throwable) { t ->
      val errorMessage = t.mapToErrorContent()
      title = errorMessage.title
      body = errorMessage.body
      button = errorMessage.buttonText
    }

  protected abstract fun Throwable.mapToErrorContent(): ErrorMessage

  /**
   * The three stages run in order: backoff retries, then a server check when the outcome is
   * unclear, then user-driven retries. The final doOnError logs rejections and enforces that
   * non-rejectable actions never end in an unknown state.
   */
  protected fun Completable.perseveringRetryWithServerSideStateCheck(
    action: String,
    canRejectRetryIfServerStateIsUnknown: Boolean,
    retryButtonText: TextResource? = null,
    cancelButtonText: TextResource? = null,
    checkServerSideResult: () -> Completable,
  ): Completable =
    // Network errors are retried with an increasing delay for a limited time.
    retryWhen { errors ->
      val start = Clock.System.now()
      // Created inside the handler, so the counter and start time belong to a single subscription.
      val retryCount = AtomicInteger(0)
      errors.flatMap { throwable ->
        val retryNumber = retryCount.getAndIncrement()
        // When failures are instant, the delays add up as 250+500+1000+2000+4000 = 7750 ms before
        // the sixth error, which still falls inside 15 s and waits 8000 ms. The seventh error
        // comes after 15.75 s and is rethrown, so at most six automatic retries happen.
        if (throwable.isNetworkError() &&
          Clock.System.now() - maxRetryDuration.seconds < start
        ) {
          // Retry after 250ms, 500ms, 1000ms, 2000ms, 4000ms, ...
          val retryInterval = retryDelayMillis shl retryNumber
          Timber.d(
            "Retrying failed operation in %s milliseconds...",
            retryInterval,
          )
          Flowable.timer(
            retryInterval,
            TimeUnit.MILLISECONDS,
          )
        } else {
          // Throwing inside flatMap ends the automatic retries and passes the error on to the
          // server-check stage.
          throw throwable
        }
      }
    }
      .onErrorResumeNext { actionException ->
        if (actionException.isServerSideResultKnown()) {
          // The outcome is already known, so the original error goes straight to the user-retry
          // stage.
          Completable.error(actionException)
        } else {
          // The result of the action is unclear, so we must check the server-side state to
          // determine how to proceed.
          checkServerSideResult.invoke()
            .doOnSubscribe {
              Timber.d("Checking server-side state to confirm result of $action...")
              EventLogger.logServerStateCheckStarted(
                action,
                actionException.mapToErrorContent(),
              )
            }
            .doOnComplete {
              Timber.d("Server-side state matches intended state: $action succeeded")
              EventLogger.logServerStateConfirmed(action)
            }
            .onErrorResumeNext {
              // An IllegalStateException from checkServerSideResult means the server disagrees, so
              // the original error is kept. Any other failure leaves the outcome open and is
              // wrapped in UnknownStateException.
              if (it is IllegalStateException) {
                // The server-side state does not match the intended state of this operation
                Timber.w("Server-side state does not match intended state: $action failed")
                EventLogger.logServerStateMismatch(action)
                Completable.error(actionException)
              } else {
                // Unable to fetch status of the resource from the server - unknown state
                Timber.w("Failed to fetch server-side state: result of $action is unknown")
                EventLogger.logServerStateUnknown(action)
                Completable.error(UnknownStateException(actionException))
              }
            }
        }
      }.retryWhen { errors ->
        errors.flatMap { throwable ->
          when {
            // Errors that are not network errors end the chain, and no dialog offers a retry for
            // them.
            !throwable.isNetworkError() -> {
              // Only network errors are offered to the user for a retry
              Flowable.error(throwable)
            }
            // For an action the user may not abandon, the dialog only asks for acknowledgement
            // before retrying.
            throwable is UnknownStateException &&
              !canRejectRetryIfServerStateIsUnknown -> {
              // The result of an action that can't be rejected is still unknown
              awaitRetryAcknowledgementOfError(
                dialogManager,
                throwable,
              ) {
                throwable.mapToErrorContent()
              }
            }
            else -> {
              // Let the user choose between retrying and giving up
              awaitRetryConfirmationOfError(
                dialogManager,
                throwable,
                retryButtonText,
                cancelButtonText,
                {
                  throwable.mapToErrorContent()
                },
              )
            }
          }
        }
      }
      .doOnError { throwable ->
        if (!canRejectRetryIfServerStateIsUnknown &&
          (throwable is UnknownStateException)
        ) {
          // An unknown outcome reaching this point for a non-rejectable action breaks the rule
          // that such actions must end in a known state, so IllegalStateException is raised.
          error("State must be known after action that can't be rejected")
        }
        // Records that the user declined to retry this action.
        if (throwable is RetryRejectedException) {
          EventLogger.logRetryRejected(action)
        }
      }
}
