/*
 * View model for a payment settings screen: it loads the user's payment cards and PIN status,
 * feeds them to the child presenters it owns, and carries out the commands those presenters send
 * back to it as handlers. On each onExpand it first handles any results left on the navigator by
 * card screens, then reloads cards and PIN status. Card loads end in setPaymentFields, which picks
 * the empty-list or card view and calls notifyChange. Card navigation through navigate first
 * checks for a PIN and then for the device-binding feature. Failures go through showError or
 * showErrorAlert into dialogs. Several Rx and coroutine flows all write the shared isInProgress
 * flag.
 */
package app.payments

import android.app.Activity
import android.os.Bundle
import biometric.BiometricStorage
import biometric2.BiometricAvailability
import app.observable.bindable
import com.ixtafen.biometric.domain.PinBiometricsFeature
import com.ixtafen.core.arch.dialogs.DialogAction
import com.ixtafen.core.arch.getErrorResult
import com.ixtafen.core.arch.mvvm.BaseViewModel
import com.ixtafen.core.features.FeatureProvider
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.ui.SystemUiAppearance
import com.ixtafen.core.ws.legacy.CppApiError
import com.ixtafen.devicebinding.domain.DeviceBindingRequiredFeature
import com.ixtafen.devicebinding.domain.SignatureError
import com.ixtafen.payment.data.ExternalPaymentFeature
import com.ixtafen.payment.data.MobilePayFeature
import com.ixtafen.payment.data.card.CardType
import com.ixtafen.payment.data.card.CreditCard
import com.ixtafen.paymentsettings.BiometricsPaymentSettingsFeature
import com.ixtafen.paymentsettings.BlockCardFeature
import com.ixtafen.paymentsettings.creditcard.CreditCardEndpoint
import com.ixtafen.paymentsettings.pin.PinCodeType
import app.config.CommonStrings
import payment.card.CardRepository
import app.paymentsettings.IsPaymentDisclaimerConfirmedUseCase
import devicebinding2.DeviceBindingRemover
import app.dialogs.ConfirmationDialogContent
import app.dialogs.DialogManager
import app.dialogs.createActionsDialogContentBuilder
import app.dialogs.createAlertDialogContentBuilder
import app.dialogs.createFormDialogContentBuilder
import app.dialogs.createInfoDialogContentBuilder
import app.error.applyErrorContent
import errors.ErrorInfo
import api.core.ErrorMessage
import api.core.GenericDataLoadError
import api.core.ResourceError
import errors.toErrorMessage
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.job
import app.navigation5.LinkOpener
import logging.Logger
import mobilepay.MobilePayGateway
import providers.Navigator
import navigation.takeCardActionResult
import navigation.takeCreditCardResult
import navigation.takeCreditCardUpdateResult
import paymentsettings.BR
import app.paymentsettings.di.PaymentSettingsAnalytics
import paymentsettings.PaymentSettingsStrings
import payment.pincode.PinCodeRepository
import settings.ui.BiometricCheckItem
import settings.ui.BiometricSettingsViewModel
import settings.ui.BiometricStatus
import settings.ui.CreditCardViewModel
import settings.ui.MobilePayViewModel
import settings.ui.ToggleItemViewModel
import app.tracking.Tracker
import ui.UiStrings
import javax.inject.Inject

class PaymentSettingsViewModel @Inject constructor(
    private val deleteUserBindingUseCase: DeviceBindingRemover,
    private val dialogManager: DialogManager,
    private val externalNavigator: LinkOpener,
    private val featureManager: FeatureProvider,
    private val isPaymentDisclaimerConfirmedUseCase: IsPaymentDisclaimerConfirmedUseCase,
    private val isPinCodeSavedUseCase: BiometricAvailability,
    private val navigator: Navigator,
    private val paymentCardRepository: CardRepository,
    private val pinCodeRepository: PinCodeRepository,
    private val tracker: Tracker,
    biometricPreferences: BiometricStorage,
    mobilePayManager: MobilePayGateway,
) : BaseViewModel<Any>(),
    BiometricSettingsViewModel.BiometricHandler,
    CreditCardViewModel.CreditCardCommandHandler,
    ToggleItemViewModel.ToggleItemHandler,
    BiometricCheckItem.CheckItemHandler,
    MobilePayViewModel.MobilePayCommandHandler {

    /**
     * Set by setPaymentFields: true when the last card list was empty, false when it had at least
     * one card.
     */
    private var hasNoCards = false

    /**
     * Shown only in the empty state; setPaymentFields toggles its holderVisibility against the
     * card presenter.
     */
    val cardListPresenter = BiometricSettingsViewModel(this, tracker)
    /**
     * Availability is worked out once, at construction, by canUseBiometrics.
     */
    val biometricPresenter = BiometricStatus(
        isAvailable = canUseBiometrics(),
        biometricPreferences = biometricPreferences,
    )

    override fun openPaymentSettings() {
        navigator.goBack()
    }

    /**
     * Offered only when both ExternalPaymentFeature and BlockCardFeature are on.
     */
    val paymentButtonPresenter = BiometricCheckItem(
        commandHandler = this,
        isAvailable = featureManager.isEnabled(ExternalPaymentFeature) && featureManager.isEnabled(BlockCardFeature),
    )

    override fun onChange() {
        // Dials the support number from the string resources.
        val phoneNumber = TextResource.fromId(PaymentSettingsStrings.CALL_SUPPORT_NUMBER)
        externalNavigator.dialPhone(phoneNumber)
    }

    override fun onUnbound() {
        tracker.trackEvent(PaymentSettingsAnalytics.removeCardClickedEvent())
        // Removes the current card. On success the device binding is deleted and the card list is
        // fetched again; on failure the error goes to showError, which may offer a change-card
        // dialog.
        launchOnInactive {
            isInProgress = true

            val card = creditCardPresenter.creditCard

            val result = paymentCardRepository.deleteCard(card?.id.toString())
            if (result.isSuccess) {
                deleteUserBindingUseCase.deleteBinding("CreditCardRemoved", true)
                fetchPaymentCards()
            }
            result.exceptionOrNull()?.let { e -> showError(e, "deleting credit card") }
            // Clear the progress flag once the coroutine has finished
            currentCoroutineContext().job.invokeOnCompletion { isInProgress = false }
        }
    }

    val pinPresenter = ToggleItemViewModel(this)
    /**
     * Starts with no card; setPaymentFields fills it in from the first loaded card.
     */
    val creditCardPresenter = CreditCardViewModel(
        null,
        this,
        featureManager.isEnabled(ExternalPaymentFeature),
    )

    /**
     * Enabled only when MobilePayFeature is on.
     */
    val mobilePayPresenter = MobilePayViewModel(this, mobilePayManager, featureManager.isEnabled(MobilePayFeature))

    fun onCancel() {
        navigator.close()
    }

    override fun run() {
        // Checks whether the payment disclaimer was confirmed. Only a successful true result leads
        // on to navigate(ADD), which still checks for a PIN first. A false result does nothing,
        // and a failure is only logged.
        launchOnInactive {
            val result = isPaymentDisclaimerConfirmedUseCase()
            if (result.isSuccess && result.getOrNull() as Boolean) {
                navigate(CreditCardEndpoint.ADD)
            }
            result.exceptionOrNull()?.let { error ->
                Logger.error(error, LOG_MESSAGE_ERROR_CHECKING_DISCLAIMER)
            }
        }
    }

    override fun onAction() {
        // Reads the PIN state on the main thread, then opens the PIN screen in UPDATE mode when a
        // PIN exists and CREATE mode when none does.
        val disposable = pinCodeRepository.hasPinCode()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { isInProgress = true }
            .doFinally { isInProgress = false }
            .subscribe(
                { hasPinCode -> navigateToPinCodeScreen(hasPinCode) },
            ) { error -> showError(error, "Error while fetching pin code") }
        addActiveDisposable(disposable)
    }

    override fun onExpand() {
        super.onExpand()

        // Results from the card update, card action and add-card screens are handled in this order
        // before the list reloads. Only a non-null bundle reaches a handler.
        navigator.takeCreditCardUpdateResult()?.let(::handleCreditCardUpdateResult)
        navigator.takeCardActionResult()?.let(::handleCardActionResult)
        navigator.takeCreditCardResult()?.let(::handleCreditCardResult)

        // Without ExternalPaymentFeature no cards are fetched, so the presenters keep their
        // previous state.
        if (featureManager.isEnabled(ExternalPaymentFeature)) fetchPaymentCards()

        loadPinStatus()
    }

    private fun loadPinStatus() {
        // Runs without the progress flag or a main-thread switch. It only sets the PIN toggle's
        // visibility, and a failure is just logged.
        val disposable = pinCodeRepository.hasPinCode()
            .subscribe(
                { hasPinCode -> pinPresenter.holderVisibility = hasPinCode },
                { error -> Logger.warn(error, LOG_MESSAGE_PIN_CODE_CHECK_FAILED) },
            )
        addActiveDisposable(disposable)
    }

    private fun handleCreditCardUpdateResult(bundle: Bundle) {
        // Bundle.getInt gives 0 (RESULT_CANCELED) for a missing key, so a cancelled result and a
        // bundle without a result code are both ignored. RESULT_OK (-1) drops the device binding;
        // RESULT_FIRST_USER (1) shows an error alert.
        when (bundle.getInt(KEY_ARGS_RESULT_CODE)) {
            Activity.RESULT_OK -> deleteUserBindingUseCase.deleteBinding("CreditCardUpdated")
            Activity.RESULT_FIRST_USER -> showErrorAlert(
                appError = bundle.getErrorResult(),
                title = UiStrings.CARD_UPDATE_TITLE,
                body = UiStrings.CARD_UPDATE_BODY,
            )
        }
    }

    private fun handleCardActionResult(bundle: Bundle) {
        when (bundle.getInt(KEY_ARGS_RESULT_CODE)) {
            Activity.RESULT_FIRST_USER -> showErrorAlert(
                appError = bundle.getErrorResult(),
                title = PaymentSettingsStrings.CARD_LOADING_ERROR_TITLE,
                body = PaymentSettingsStrings.CARD_LOADING_ERROR_BODY,
            )
        }
    }

    private fun handleCreditCardResult(bundle: Bundle) {
        // RESULT_OK opens the add-card flow directly, skipping the PIN check that navigate
        // performs. RESULT_FIRST_USER shows the card loading error.
        when (bundle.getInt(KEY_ARGS_RESULT_CODE)) {
            Activity.RESULT_OK -> navigateToCreditCardScreen(CreditCardEndpoint.ADD)
            Activity.RESULT_FIRST_USER -> showErrorAlert(
                appError = bundle.getErrorResult(),
                title = PaymentSettingsStrings.CARD_LOADING_ERROR_TITLE,
                body = PaymentSettingsStrings.CARD_LOADING_ERROR_BODY,
            )
        }
    }

    /**
     * All three must hold: a saved PIN, plus both biometrics feature flags.
     */
    private fun canUseBiometrics(): Boolean =
        isPinCodeSavedUseCase.isAvailable() &&
            featureManager.isEnabled(PinBiometricsFeature) &&
            featureManager.isEnabled(BiometricsPaymentSettingsFeature)

    private fun CppApiError.isCardNotRemovedError(): Boolean =
        this == CppApiError.CARD_NOT_REMOVED_ACTIVE_CREDIT || this == CppApiError.CARD_NOT_REMOVED_ACTIVE_PRIME

    private fun fetchPaymentCards() {
        val disposable = paymentCardRepository.creditCards(true)
            .doOnSubscribe { isInProgress = true }
            .doFinally { isInProgress = false }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::setPaymentFields, ::onCardLoadingFailed)
        addActiveDisposable(disposable)
    }

    private fun onCardLoadingFailed(error: Throwable) {
        Logger.error(error, LOG_MESSAGE_LOADING_PAYMENT_CARD_FAILED)
        // Any error that does not map to SignatureError becomes GenericDataLoadError. The else
        // branch still builds its dialog from the raw throwable.
        val cardError = error.toErrorMessage() as? SignatureError ?: GenericDataLoadError
        when (cardError) {
            is SignatureError -> {
                // A single card with id 0, empty text and type UNBOUND makes setPaymentFields take
                // its card branch, which hides the empty-list holder and sets hasNoCards to false.
                // A confirmation dialog then asks whether to go back.
                setPaymentFields(listOf(CreditCard(0L, "", CardType.UNBOUND)))
                launchOnInactive {
                    val dialogContent = createFormDialogContentBuilder {
                        title = TextResource.fromId(PaymentSettingsStrings.CONFIRM_DIALOG_TITLE)
                        body = TextResource.fromId(PaymentSettingsStrings.CONFIRM_DIALOG_BODY)
                        confirmButton = TextResource.fromId(PaymentSettingsStrings.CONFIRM_BUTTON)
                        cancelButton = TextResource.fromId(PaymentSettingsStrings.CANCEL_BUTTON)
                    }
                    val didConfirm = dialogManager.showConfirmation(dialogContent)
                    if (didConfirm) navigator.goBack()
                }
            }

            else -> launchOnInactive {
                val dialogContent = createAlertDialogContentBuilder {
                    applyErrorContent(error)
                }
                dialogManager.showSimpleDialog(dialogContent)
                // Runs after showSimpleDialog returns, within the same coroutine block.
                navigator.close()
            }
        }
    }

    private fun showError(error: Throwable, message: String) {
        Logger.error(error, "Error while %s", message)
        // Cleared here as well, because callers such as the card deletion flow reach this point
        // while their progress flag is still set.
        isInProgress = false
        val appError = error.toErrorMessage()
        // Only the two CARD_NOT_REMOVED codes get the action dialog; every other error gets a
        // plain alert built from the throwable.
        if (appError is CppApiError && appError.isCardNotRemovedError()) {
            showCardNotRemovedActionDialog(appError)
            return
        }
        launchOnInactive {
            val dialogContent = createAlertDialogContentBuilder {
                applyErrorContent(error)
            }
            dialogManager.showSimpleDialog(dialogContent)
        }
    }

    private fun showCardNotRemovedActionDialog(error: CppApiError) {
        launchOnInactive {
            val dialogContent = createActionsDialogContentBuilder {
                title = error.title
                body = error.body
                primaryButton = TextResource.fromId(CommonStrings.CLOSE)
                secondaryButton = TextResource.fromId(PaymentSettingsStrings.CHANGE_CARD_BUTTON)
            }
            val action = dialogManager.showActionsDialog(dialogContent)
            // Choosing the secondary button leads to the change-card flow through navigate, so the
            // PIN check still applies. Closing the dialog or choosing anything else does nothing.
            if (action == DialogAction.SECONDARY) navigate(CreditCardEndpoint.CHANGE)
        }
    }

    private fun showErrorAlert(appError: ErrorMessage?, title: Int, body: Int) {
        // Resource errors and missing errors fall back to the given texts
        val error = if (appError is ResourceError || appError == null) ErrorInfo(title, body) else appError
        // The dialog takes its title, body and button text from whichever error object was chosen
        // above.
        launchOnInactive {
            val dialogContent = createInfoDialogContentBuilder {
                this.title = error.title
                this.body = error.body
                buttonText = error.buttonText
            }
            dialogManager.showInfoDialog(dialogContent)
        }
    }

    private fun setPaymentFields(creditCards: List<CreditCard>) {
        // Only the first card counts. With two cards, the first is shown and the second is
        // ignored. With an empty list, the empty-list holder is shown and the card is cleared.
        when (val creditCard = creditCards.firstOrNull()) {
            null -> {
                cardListPresenter.holderVisibility = true
                hasNoCards = true
                creditCardPresenter.creditCard = null
            }

            else -> {
                hasNoCards = false
                cardListPresenter.holderVisibility = false
                creditCardPresenter.creditCard = creditCard
            }
        }

        // Rebinds the view after both presenters and hasNoCards have been updated.
        notifyChange()
    }

    override fun openUrl(url: String) {
        externalNavigator.openUrl(url)
    }

    override fun navigate(endpoint: CreditCardEndpoint) {
        // Card navigation waits for the PIN state. With no PIN, the user is sent to PIN creation
        // (CREATE) and the endpoint is dropped. With a PIN, the card screen opens, or the device
        // binding screen instead when that is required.
        val disposable = pinCodeRepository.hasPinCode()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { isInProgress = true }
            .doFinally { isInProgress = false }
            .subscribe(
                { hasPinCode ->
                    when {
                        !hasPinCode -> navigateToPinCodeScreen(hasPinCode)
                        else -> navigateToCreditCardScreen(endpoint)
                    }
                },
                { error -> showError(error, "Error while fetching pin code") },
            )
        addActiveDisposable(disposable)
    }

    private fun navigateToPinCodeScreen(hasPinCode: Boolean) {
        // A true value gives UPDATE and a false value gives CREATE.
        val pinCodeType = when {
            hasPinCode -> PinCodeType.UPDATE
            else -> PinCodeType.CREATE
        }
        navigator.openPinCode(pinCodeType)
    }

    private fun navigateToCreditCardScreen(endpoint: CreditCardEndpoint) {
        // When DeviceBindingRequiredFeature is on, device binding opens instead and the requested
        // endpoint is not passed along.
        when (featureManager.isEnabled(DeviceBindingRequiredFeature)) {
            true -> navigator.openDeviceBinding(true)
            else -> navigator.openCreditCard(endpoint)
        }
    }

    override fun showConfirmationDialog(content: ConfirmationDialogContent, block: (Boolean) -> Unit) {
        launchOnInactive {
            // The caller's block receives whether the user confirmed the dialog.
            val didConfirm = dialogManager.showConfirmation(content)
            block(didConfirm)
        }
    }

    companion object {
        /**
         * Bundle key that the result handlers read the result code from.
         */
        private const val KEY_ARGS_RESULT_CODE = "key_args_result_code"

        private const val LOG_MESSAGE_PIN_CODE_CHECK_FAILED = "hasPinCode failed"

        private const val LOG_MESSAGE_LOADING_PAYMENT_CARD_FAILED = "Payment card data loading failed permanently:"

        private const val LOG_MESSAGE_ERROR_CHECKING_DISCLAIMER = "Failed to check if payment disclaimer confirmed."
    }
    /**
     * Bindable properties that notify the view through their BR ids. isInProgress is set and
     * cleared by the card, PIN and deletion flows and by showError.
     */
    var isInProgress: Boolean by bindable(false, BR.inProgress)
    var withBackgroundImage: Boolean by bindable(true, BR.withBackgroundImage)
    var appearance: SystemUiAppearance by bindable(SystemUiAppearance.Inverted, BR.appearance)
    var toolbarTitle: TextResource by bindable(TextResource.fromId(PaymentSettingsStrings.TOOLBAR_TITLE), BR.toolbarTitle)

}
