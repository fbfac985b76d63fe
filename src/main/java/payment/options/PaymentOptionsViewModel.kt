/*
 * Drives a payment options screen. On activation it reads results handed back from the add-card
 * and PIN flows and loads the store name and chain. If the flow manager has no active session, it
 * sends the user to PIN entry and stops there. Otherwise it records the amount, loads payment
 * methods into the options repository and rebuilds the list each time the repository emits
 * options, with item clicks routed back through onPaymentOptionClick. Confirming submits the
 * options that carry an amount, handleError shows an optional dialog and then cancels the payment,
 * and several async steps set and clear the shared isInProgress flag.
 */
package payment.options

import app.dialogs.DialogManager
import app.model.color.DrawableResource
import app.modules.PaymentMethodSelector
import app.observable.bindable
import app.observable.bindableList
import app.error.awaitRetryConfirmationOfError
import app.logging2.Logger
import app.payment.BR
import app.payment.PaymentStrings
import app.payment.toMechanismParams
import app.payment.tryToConfirmAndCancelPayment
import app.result.Result
import app.stores.GetChainByIdUseCase
import app.stores.GetStoreByIdUseCase
import app.ui.IconRes
import api.core.ErrorMessage
import api.core.isNetworkError
import api.core.toErrorMessage
import com.ixtafen.core.arch.getErrorResult
import com.ixtafen.core.arch.mvvm.BaseViewModel
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.exception.RetryRejectedException
import com.ixtafen.core.model.result.ResultException
import com.ixtafen.core.resources.TextResource
import com.ixtafen.payment.data.PaymentMethod
import com.ixtafen.payment.data.managers.PaymentFlowManager
import com.ixtafen.payment.data.managers.PaymentSessionInfo
import com.ixtafen.payment.options.PaymentOptionAction
import com.ixtafen.stores.domain.Chain
import currency.CurrencyFormatter
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.rx2.await
import listadapter.DiffItem
import payment.core.GenericPaymentError
import payment.flow.PaymentFlowView
import payment.flow.PaymentStatePresenter
import java.math.BigDecimal

class PaymentOptionsViewModel @javax.inject.Inject constructor(
    private val dialogManager: DialogManager,
    private val getChainById: GetChainByIdUseCase,
    private val getStoreById: GetStoreByIdUseCase,
    private val moneyFormatProvider: CurrencyFormatter,
    private val navigator: PaymentStatePresenter,
    private val paymentFeatureCallbacks: PaymentFlowView,
    private val paymentFlowManager: PaymentFlowManager,
    private val paymentMethodsManager: PaymentMethodSelector,
    private val paymentOptionsSelectionManager: PaymentOptionsRepository,
    private val storeNameFormatter: StoreNameMapper
) : BaseViewModel<Any>() {

    /**
     * Set from outside through setPinFlowActive and cleared when PIN creation reports success;
     * onAddCardClick uses it to choose between cancelling the PIN flow and submitting a PIN.
     */
    private var pinFlowActive: Boolean = false
    /**
     * Read once from the flow manager when the object is built, so onActive takes the amount,
     * payment id and store data from this snapshot.
     */
    private var paymentSession: PaymentSessionInfo = paymentFlowManager.paymentSessionInfo
    /**
     * Latest list emitted by the repository; it stays empty until the first emission, so
     * confirmPaymentOptions and getTitleResource work on an empty list before then.
     */
    private var paymentOptions: List<PaymentOption> = emptyList()

    var isInProgress by bindable(false, BR.inProgress)
        private set

    var amountToPay by bindableList(BigDecimal.ZERO, BR.amountToPay, BR.amountToPayText)
        private set

    /**
     * Assigning items also notifies isPaymentButtonEnabled and hasItems, so bindings that depend
     * on the list refresh together.
     */
    var items by bindableList(emptyList<DiffItem>(), BR.items, BR.isPaymentButtonEnabled, BR.hasItems)
        private set

    var isPaymentButtonVisible by bindable(true, BR.isPaymentButtonVisible)
        private set

    var isPaymentButtonEnabled by bindable(true, BR.isPaymentButtonEnabled)
        private set

    /**
     * Publicly settable. While true, a remaining amount does not cancel the payment, and the list
     * ends with an add-card action until a card option appears.
     */
    var shouldAddCard by bindable(false, BR.shouldAddCard)

    var chain: Chain? by bindable(null, BR.chain, false)
        private set

    var storeName: String by bindable("", BR.storeName)
        private set

    /** Shown in place of the chain's logo until it loads, or when the chain has none. */
    val chainFallbackImage: DrawableResource? = DrawableResource.fromResource(app.ui.ThemeResources.emptyImage)

    override fun onActive() {
        super.onActive()

        // These run before the session check, so returning results are processed even when the
        // screen then redirects to PIN entry.
        handleAddCardResult()
        handleCreatePinResult()
        handleStoreInfo(paymentSession)

        // Without an active session, none of the back handling, amount or observers below are set
        // up.
        if (!paymentFlowManager.hasActiveSession()) {
            navigator.goToPinEntry()
            return
        }

        // The listener returns true, so every back press is consumed; while work is in progress it
        // is simply ignored.
        addActiveDisposable(
            navigator.registerBackPressedListener {
                if (!isInProgress) {
                    onClose()
                }
                true
            }
        )

        // Parsed from the value's string form, which keeps the digits as printed; text that is not
        // a number would throw NumberFormatException here.
        amountToPay = BigDecimal(paymentSession.amount.value.toString())
        paymentOptionsSelectionManager.updateAmount(
            paymentSession.paymentId,
            paymentSession.amount
        )

        observePaymentMethods()

        // Null emissions are skipped, and an error is only logged, so the list then stops updating
        // for this activation.
        paymentOptionsSelectionManager.observeOptions().disposeOnInactive(
            onSuccess = {
                if (it != null) onOptionsCollected(it)
            },
            onError = {
                Logger.e(it, "Error while getting paymentOptions")
            }
        )
    }

    /**
     * The progress flag is held for the whole suspend call, which also blocks back presses through
     * the listener above.
     */
    fun onClose() {
        launchOnInactive {
            isInProgress = true
            paymentFlowManager.tryToConfirmAndCancelPayment(dialogManager)
            isInProgress = false
        }
    }

    fun confirmPaymentOptions() {
        // Only options with a positive amount are submitted; for example, options of 30 and 0 send
        // just the first.
        val list = paymentOptions.filter(PaymentOption::hasPositiveAmount)
        val arePayatItemsAfterValidation = list.any { it.type == PaymentMethod.Type.MOBILE_PAY }

        // Auto-selection is enabled only when a MOBILE_PAY option still carries a positive amount.
        paymentMethodsManager.setAutoSelectEnabled(arePayatItemsAfterValidation)

        val isCardInSelectedPaymentOption = list.any { it.type == PaymentMethod.Type.CARD }
        if (isCardInSelectedPaymentOption) {
            paymentFeatureCallbacks.onRetry()
        }

        // Results are moved to the main thread because the callbacks below write bindable
        // properties.
        val prefixCompletable = paymentFlowManager
            .selectPaymentOptions(list.toPaymentDataList())
            .observeOn(AndroidSchedulers.mainThread())

        val completableWithCallbacks = prefixCompletable
            .doOnSubscribe {
                isInProgress = true
                isPaymentButtonVisible = false
            }
            .doOnComplete {
                isInProgress = false
                isPaymentButtonVisible = true
            }

        // doOnComplete does not run on error, so the error callback has to restore both flags
        // itself.
        val disposable = completableWithCallbacks
            .subscribe({}, {
                Logger.e(it, "Error while selecting paymentOptions")
                isInProgress = false
                isPaymentButtonVisible = true
            })

        // Tied to destroy rather than inactive, so a selection already sent keeps running if the
        // screen goes inactive.
        disposable.addDestroyDisposable()
    }

    fun setPinFlowActive(active: Boolean) {
        pinFlowActive = active
    }

    fun getPaymentFlowMap(): Map<String, String> {
        return paymentFlowManager.toMechanismParams()
    }

    fun getPaymentFeatureResult(): DrawableResource {
        return paymentFeatureCallbacks.currentState ?: DrawableResource.empty
    }

    fun getTitleResource(): TextResource {
        // Built from the current option list, so it reflects whatever the repository last emitted.
        val cashback = buildSummary(paymentOptions)
        return cashback
    }

    private fun handleStoreInfo(paymentSessionInfo: PaymentSessionInfo) {
        launchOnInactive {
            val storeId = paymentSessionInfo.storeId
            if (storeId != null) {
                // Exceptions are turned into a Result, except CancellationException, which is
                // rethrown so coroutine cancellation still propagates; AppException is kept as it
                // is and anything else is wrapped in ResultException.
                val resultOrNull = try {
                    Result.success(getStoreById.getStoreById(storeId).await())
                } catch (e: CancellationException) {
                    throw e
                } catch (e: AppException) {
                    Result.failure(e)
                } catch (e: Throwable) {
                    Result.failure(ResultException(e))
                }
                // A failed lookup is ignored, leaving storeName empty and chain null.
                if (resultOrNull.isSuccess) {
                    val store = resultOrNull.getOrNull()!!
                    storeName = store.name
                    chain = store.chain
                }
            } else {
                delay(100L)

                storeName = storeNameFormatter.mapStoreName(paymentSessionInfo.storeName)
                // getOrNull leaves chain null when the lookup fails.
                chain = getChainById(paymentSessionInfo.storeChainId).getOrNull()
            }
        }
    }

    private fun onOptionsCollected(paymentOptions: List<PaymentOption>) {
        this.paymentOptions = paymentOptions

        // Example: with amountToPay 50 and options of 30 and 20, the sum is 50 and the remainder
        // is 0, so the button is enabled.
        val selectedAmount = paymentOptions.fold(
            initial = BigDecimal.valueOf(0),
            operation = { sum, option -> sum.add(option.amount) }
        )

        val remainingAmount = amountToPay.subtract(selectedAmount)

        // compareTo ignores scale, so 50.0 minus 50.00 still counts as zero; an overpayment such
        // as -10 disables the button without an error.
        isPaymentButtonEnabled = (remainingAmount.compareTo(BigDecimal.ZERO) == 0)
        // Example: with options adding up to 30 against 50, the remainder of 20 cancels the
        // payment through handleError unless shouldAddCard is set.
        if (BigDecimal.ZERO < remainingAmount && !shouldAddCard) {
            handleError(GenericPaymentError, "preselect payment methods")
        }

        val hasCard = paymentOptions.any { it.type == PaymentMethod.Type.CARD }
        // Once a card option exists the flag is cleared for good here, because only outside code
        // sets it back to true.
        shouldAddCard = shouldAddCard && !hasCard

        val itemsInternal = buildPaymentOptions(paymentOptions)
        items = if (shouldAddCard) {
            itemsInternal.plus(createActionOption())
        } else {
            itemsInternal
        }
    }

    /**
     * Registers the subscription itself; callers may ignore the returned value.
     */
    private fun observePaymentMethods(): Disposable? {
        val disposable = paymentFlowManager.paymentMethods
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .retryWhen { errors ->
                // Network errors offer the user a retry; any other error ends the stream
                errors.toFlowable(BackpressureStrategy.LATEST)
                    .flatMap { failure ->
                        if (failure.isNetworkError()) {
                            // Network failures wait for the user's answer in a retry dialog; a
                            // RetryRejectedException reaching onError gets a null message, so no
                            // dialog is shown but the payment is still cancelled.
                            awaitRetryConfirmationOfError(dialogManager, failure, null, null) { it.toErrorMessage() }
                        } else {
                            Flowable.error<Any>(failure)
                        }
                    }
                    .toObservable()
            }
            .doOnSubscribe { isInProgress = true }
            .doOnNext { isInProgress = false }
            .subscribe(
                paymentOptionsSelectionManager::setPaymentMethods,
                { throwable ->
                    val errorMessage: ErrorMessage? = when (throwable) {
                        is RetryRejectedException -> null
                        else -> throwable.toErrorMessage()
                    }
                    handleError(errorMessage, "load payment methods")
                }
            )

        return addActiveDisposable(disposable)
    }

    /**
     * A null message skips the dialog and goes straight to cancelling; otherwise cancelling waits
     * until the dialog completable finishes.
     */
    private fun handleError(errorMessage: ErrorMessage?, message: String) {
        Logger.d("$errorMessage, Failed to $message")
        val errorCompletable = errorMessage?.let(dialogManager::showErrorDialog) ?: Completable.complete()
        val disposable = errorCompletable
            .andThen(paymentFlowManager.cancelPayment())
            .doOnSubscribe { isInProgress = true }
            .doOnComplete { isInProgress = false }
            .subscribe({}, {
                Logger.e(it, "Error while cancelling payment")
                isInProgress = false
            })

        addActiveDisposable(disposable)
    }

    private fun handleAddCardResult() {
        // Returns when there is no saved result; result codes other than -1 and 1 are ignored.
        val arguments = paymentFeatureCallbacks.restoreState() ?: return
        // -1 marks success, 1 marks an error result
        when (arguments.getInt("key_args_result_code")) {
            -1 -> paymentFlowManager.completeSession()
            1 -> handleError(arguments.getErrorResult(), "add card")
        }
    }

    private fun handleCreatePinResult() {
        val arguments = paymentFeatureCallbacks.saveState() ?: return
        when (arguments.getInt("key_args_result_code")) {
            -1 -> {
                // Cleared before submitting so that a later add-card tap does not try to cancel a
                // PIN flow that has already finished.
                pinFlowActive = false
                paymentFeatureCallbacks.submitPin()
            }

            1 -> handleError(arguments.getErrorResult(), "create Pin")
        }
    }

    private fun onAddCardClick() {
        if (pinFlowActive) {
            // Runs in a scope that lasts until destroy, so cancelling the PIN flow is not cut
            // short when the screen goes inactive.
            launchOnDestroy {
                paymentFeatureCallbacks.cancelPin()
            }
        } else {
            paymentFeatureCallbacks.submitPin()
        }
    }

    private fun onPaymentOptionClick(paymentOption: PaymentOption, action: PaymentOptionAction) {
        when {
            // Checked first, so the add-card item is handled here whatever action it carries.
            paymentOption.isAddCard() -> {
                onAddCardClick()
            }

            action == PaymentOptionAction.EXPANDABLE -> {
                // The expandable item hands the ids of all card options to the navigator,
                // including the hidden ones.
                val payments = paymentOptions.extractCardOptionNames()
                navigator.setPaymentOptions(payments)
            }

            else -> paymentOptionsSelectionManager.selectOption(paymentOption.id)
        }
    }

    private fun createActionOption(): PaymentOptionItem {
        return PaymentOptionItem(
            item = createAddCardOption(),
            action = PaymentOptionAction.ACTION,
            accessibilityActionHint = TextResource.Factory.fromRes(PaymentStrings.ADD_NEW_CARD),
            onClickListener = ::onPaymentOptionClick
        )
    }

    /**
     * Example: with cards A, B and C and the selector resolving B, A and C are hidden and B is
     * shown as EXPANDABLE beside the non-card options; with only card A resolved, nothing is
     * hidden and selectedOption is reset, so A stays SELECTABLE.
     */
    private fun buildPaymentOptions(paymentOptions: List<PaymentOption>): List<PaymentOptionItem> {
        val cardPaymentOptions = paymentOptions.extractCardOptionNames()
        val hasMultipleCardOptions = cardPaymentOptions.size > 1

        var selectedOption = paymentMethodsManager.resolveSelectedMethodId(cardPaymentOptions)

        val hiddenPaymentOptions = cardPaymentOptions.filter { it != selectedOption }
        val hasHiddenAndSelectedItems = hasMultipleCardOptions && selectedOption != null
        if (!hasHiddenAndSelectedItems) {
            selectedOption = null
        }

        return paymentOptions.filter { it.id !in hiddenPaymentOptions }.map { paymentOption ->
            val action = when (paymentOption.id) {
                selectedOption -> PaymentOptionAction.EXPANDABLE

                else -> PaymentOptionAction.SELECTABLE
            }

            val resource = when (action) {
                PaymentOptionAction.EXPANDABLE -> TextResource.Factory.fromRes(PaymentStrings.SELECT_PAYMENT_METHOD)

                PaymentOptionAction.SELECTABLE -> {
                    // Selectable options show a checked icon only when they carry a positive
                    // amount.
                    val resId = if (paymentOption.hasPositiveAmount()) {
                        IconRes.CHECKED
                    } else {
                        IconRes.UNCHECKED
                    }

                    TextResource.Factory.fromRes(resId)
                }

                else -> TextResource.Factory.empty()
            }

            PaymentOptionItem(
                paymentOption,
                action,
                resource,
                onClickListener = ::onPaymentOptionClick
            )
        }
    }

    /**
     * Returns the ids, not display names, of CARD options in list order.
     */
    private fun List<PaymentOption>.extractCardOptionNames(): List<String> {
        return this
            .filter { it.type == PaymentMethod.Type.CARD }
            .map { it.id }
    }
}
