/*
 * Turns payment flow state changes into navigation directions and merges them with the base view
 * model's own directions. Each state from PaymentFlowManager is moved onto the main thread when
 * needed, cancelled states are dropped, the rest are mapped to a screen direction, and consecutive
 * equal directions are suppressed. The public methods navigate straight to the method selector,
 * the confirmation screen or the PIN screen. The class is a singleton, so one instance is shared
 * within its injection scope.
 */
package payment.flow

import android.os.Looper
import javax.inject.Singleton
import javax.inject.Inject
import androidx.navigation.NavDirections
import app.log.Logger
import app.navigation5.BaseNavigationViewModel
import app.payment.PaymentScreens
import com.ixtafen.payment.data.managers.PaymentFlowManager
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import payment.options.PaymentMethodSelectorDirections
import payment.options.selector.ExtraPaymentMethodsProvider

@Singleton
class PaymentStatePresenter @Inject constructor(
        private val paymentFlowManager: PaymentFlowManager
) : BaseNavigationViewModel() {

    /**
     * Throws for other ActiveStates and CancelledState. observePaymentState removes CancelledState before
     * this is reached.
     */
    private fun toNavDirection(flowState: PaymentFlowManager.PaymentState): NavDirections {
        Logger.log.info("getPaymentStateNavDirection: flowState: $flowState")
        // Each state picks one screen; ExternalOrAddCardState forwards its isAddCard and
        // isSetPinCode flags, and WaitingExternalActionState forwards its redirect and callback
        // URLs.
        return when (flowState) {
            PaymentFlowManager.PaymentState.ClosedState -> PaymentScreens.getPinScreen()
            // InitialState and WaitingForConfirmationState both lead to the options screen with no
            // arguments.
            PaymentFlowManager.PaymentState.InitialState -> PaymentScreens.toPaymentOptionsScreen()
            PaymentFlowManager.PaymentState.WaitingForConfirmationState -> PaymentScreens.toPaymentOptionsScreen()
            is PaymentFlowManager.PaymentState.ExternalOrAddCardState -> PaymentScreens.toPaymentOptionsScreen(flowState.isAddCard, flowState.isSetPinCode)
            is PaymentFlowManager.PaymentState.InsertingPinState -> PaymentScreens.getCardScreen()
            is PaymentFlowManager.PaymentState.WaitingExternalActionState -> PaymentScreens.toExternalActionScreen(flowState.redirectUrl, flowState.callbackUrl)
            is PaymentFlowManager.PaymentState.WaitingForMobilePayPaymentState -> PaymentScreens.getProcessingScreen()
            is PaymentFlowManager.PaymentState.WaitingForCaptureState -> PaymentScreens.getProcessingScreen()
            is PaymentFlowManager.PaymentState.CompletedState -> PaymentScreens.getCompletedScreen()
            is PaymentFlowManager.PaymentState.IdleState -> paymentFlowManager.amount ?: PaymentScreens.getErrorScreen()
            is PaymentFlowManager.PaymentState.ActiveState, is PaymentFlowManager.PaymentState.CancelledState -> throw UnsupportedOperationException("Unsupported flow state: $flowState")
        }
    }

    /**
     * The filter must run before the map, or a CancelledState would reach toNavDirection and
     * throw. concatMap keeps states in arrival order even when one is delayed by a hop to the main
     * thread. A repeated state, or two states that yield equal directions, emits only once.
     */
    private fun observePaymentState(): Observable<NavDirections> {
        return paymentFlowManager.observeState()
                .concatMap(this::toObservable)
                .filter(this::shouldEmit)
                .map(this::toNavDirection)
                .distinctUntilChanged()
    }

    /**
     * Wraps one state in an Observable that delivers it on the main thread, either directly or
     * through a scheduler hop.
     */
    private fun toObservable(state: PaymentFlowManager.PaymentState): ObservableSource<PaymentFlowManager.PaymentState> {
        // On a thread with no Looper, myLooper returns null, so that thread also takes the
        // background branch.
        return when (Looper.myLooper() == Looper.getMainLooper()) {
            true -> Observable.just(state)
            else -> {
                // Skips the top frames of the trace, which belong to the logging itself.
                Logger.log.debug(
                        "Payment state change occurred on background thread: %s",
                        Thread.currentThread().stackTrace.drop(3)
                )

                // observeOn makes delivery asynchronous, so this state arrives on the main thread
                // later than the caller's own call.
                Observable.just(state)
                        .observeOn(AndroidSchedulers.mainThread())
            }
        }
    }

    /**
     * Only CancelledState is rejected; every other state goes on to the mapping.
     */
    private fun shouldEmit(state: PaymentFlowManager.PaymentState): Boolean {
        return when (state) {
            is PaymentFlowManager.PaymentState.CancelledState -> false
            else -> true
        }
    }

    /**
     * The direction takes an array, so the list is copied into one; an empty list gives an empty
     * array.
     */
    fun setPaymentOptions(paymentOptionIds: List<String>) {
        navigate(
                PaymentMethodSelectorDirections.toPaymentMethodSelector(
                        paymentOptionIds.toTypedArray()
                )
        )
    }

    /**
     * Runs the base handling and then always reports the back press as consumed, whatever the base
     * returned.
     */
    override fun handleBackPressed(): Boolean {
        super.handleBackPressed()
        return true
    }

    /**
     * Emissions from both sources interleave in the order they occur, and an error from either one
     * ends the merged stream.
     */
    override fun observeDirections(): Observable<NavDirections> {
        return Observable.merge(
                super.observeDirections(),
                observePaymentState()
        )
    }

    fun goToConfirmation() {
        navigate(ExtraPaymentMethodsProvider.create())
    }

    fun goToPinEntry() {
        navigate(PaymentScreens.getPinScreen())
    }
}
