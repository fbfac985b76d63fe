package providers

import android.app.Activity
import android.os.Bundle
import app.navigation5.BaseNavigationViewModel
import app.paymentsettings.di.PaymentSettingsDestinations
import app.result.Result
import com.ixtafen.core.arch.createResultBundle
import com.ixtafen.paymentsettings.creditcard.CreditCardEndpoint
import com.ixtafen.paymentsettings.pin.PinCodeType
import errors.toErrorMessage
import logging.Logger
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The navigator of the payment-settings graph (overview, card page, PIN screens): the dashboard's router
 * follows its directions and hands screens' results back to the screen below them.
 */
@Singleton
class Navigator @Inject constructor() : BaseNavigationViewModel() {

    fun openPinCode(pinCodeType: PinCodeType) = navigate(PaymentSettingsDestinations.toChangePinCodeScreen(pinCodeType))

    fun showPinCodeChanged(pinCodeType: PinCodeType) = navigate(PaymentSettingsDestinations.toPinCodeChangedScreen(pinCodeType))

    fun openCreditCard(endpoint: CreditCardEndpoint) = navigate(PaymentSettingsDestinations.toCreditCardScreen(endpoint))

    /** Device binding before a card page: the app holds no binding screen (see README), so nothing opens. */
    fun openDeviceBinding(required: Boolean) {
        Logger.warn("No device-binding screen to open (required: %s)", required)
    }

    fun observeBackPress(listener: () -> Boolean): Disposable = registerBackPressedListener(listener)

    fun navigateBack() {
        shouldPopBackStack()
    }

    fun goBack() = navigateBack()

    fun close() = navigateBack()

    /** Hands [result] (success true: done; success false: given up; failure: error) to the screen below, then leaves. */
    internal fun finish(key: String, result: Result<Boolean>) {
        val error = result.exceptionOrNull()
        setResult(
            key,
            when {
                error != null -> createResultBundle(Activity.RESULT_FIRST_USER, error = error.toErrorMessage())
                result.getOrNull() == true -> createResultBundle(Activity.RESULT_OK)
                else -> createResultBundle(Activity.RESULT_CANCELED)
            },
        )
        navigateBack()
    }

    internal fun take(key: String): Bundle? = consumeResultFromPrevious(key)

    internal companion object {
        /** The card page's result (added or changed card). */
        const val CREDIT_CARD_UPDATE = "credit_card_update_result"

        /** A new PIN, made before a card can be added: the add-card page follows. */
        const val CREDIT_CARD = "credit_card_result"

        /** A changed PIN. */
        const val CARD_ACTION = "card_action_result"
    }
}

/** The card page's outcome (see [Navigator.finish]). */
fun Navigator.sendResult(result: Result<Boolean>) = finish(Navigator.CREDIT_CARD_UPDATE, result)

/** A PIN screen's outcome, under the key of its kind (see [Navigator.finish]). */
fun Navigator.navigateBackWithResult(pinCodeType: PinCodeType, result: Result<Boolean>) =
    finish(if (pinCodeType == PinCodeType.CREATE) Navigator.CREDIT_CARD else Navigator.CARD_ACTION, result)
