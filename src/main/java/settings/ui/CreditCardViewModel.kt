/*
 * Exposes display data for an optional credit card and turns user actions into handler calls. Logo
 * and title are recomputed on each read from the current creditCard and fall back to empty
 * resources when the card or its fields are null. Change and unbind each open a confirmation
 * dialog through the handler. Only a true response then triggers navigation to the change endpoint
 * or the unbound callback.
 */
package settings.ui

import androidx.databinding.BaseObservable
import app.dialogs.ConfirmationDialogContent
import app.dialogs.confirmationDialog
import app.model.color.DrawableResource
import app.model.color.orEmpty
import app.paymentsettings.di.PaymentSettingsStrings
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.resources.orEmpty
import com.ixtafen.payment.data.card.CardType
import com.ixtafen.payment.data.card.CreditCard
import com.ixtafen.paymentsettings.creditcard.CreditCardEndpoint
import mobilepay.maskedText

class CreditCardViewModel(
    var creditCard: CreditCard?,
    private val commandHandler: CreditCardViewModel.CreditCardCommandHandler,
    private val isAvailable: Boolean
) : BaseObservable() {

    /**
     * A null card, a null type, or a type without a logo id all yield an empty drawable.
     */
    val cardLogo: DrawableResource
        get() = creditCard
            ?.cardType
            ?.let { it.logoResId?.let { DrawableResource.ofResId(it) } }
            .orEmpty()

    /**
     * The card number passes through maskedText; with no card or no number the title is empty
     * text.
     */
    val cardTitle: TextResource
        get() = creditCard
            ?.cardNumber
            ?.maskedText()
            .orEmpty()

    /**
     * False whenever the feature is unavailable, even if a card is set.
     */
    val isCreditCardAvailable: Boolean
        get() = isAvailable && creditCard != null

    /**
     * False when no card is set, since null never equals UNBOUND.
     */
    val isUnbound: Boolean
        get() = creditCard?.cardType == CardType.UNBOUND

    fun openPaymentSettings() {
        commandHandler.openPaymentSettings()
    }

    private fun configureChangeDialog(dialog: ConfirmationDialogContent) = with(dialog) {
        setTitle(TextResource.ofString(PaymentSettingsStrings.CHANGE_TITLE))
        setBody(TextResource.ofString(PaymentSettingsStrings.CHANGE_BODY))
        setConfirmButton(TextResource.ofString(PaymentSettingsStrings.CHANGE_CONFIRM))
        setCancelButton(TextResource.ofString(PaymentSettingsStrings.CHANGE_CANCEL))
    }

    private fun onChangeConfirmed(confirm: Boolean) {
        if (confirm)
            commandHandler.navigate(CreditCardEndpoint.CHANGE)
    }

    /**
     * configureChangeDialog builds the dialog content, and the handler reports the user's choice
     * back to onChangeConfirmed.
     */
    fun showChangeConfirmation() {
        commandHandler.showConfirmationDialog(confirmationDialog(::configureChangeDialog)) { onChangeConfirmed(it) }
    }

    private fun configureUnbindDialog(dialog: ConfirmationDialogContent) = with(dialog) {
        setTitle(TextResource.ofString(PaymentSettingsStrings.UNBIND_TITLE))
        setBody(TextResource.ofString(PaymentSettingsStrings.UNBIND_BODY))
        setConfirmButton(TextResource.ofString(PaymentSettingsStrings.UNBIND_CONFIRM))
        setCancelButton(TextResource.ofString(PaymentSettingsStrings.UNBIND_CANCEL))
    }

    private fun onUnbindConfirmed(confirm: Boolean) {
        if (confirm)
            commandHandler.onUnbound()
    }

    fun showUnbindConfirmation() {
        commandHandler.showConfirmationDialog(confirmationDialog(::configureUnbindDialog)) { onUnbindConfirmed(it) }
    }

    interface CreditCardCommandHandler {
        fun openPaymentSettings()
        fun onUnbound()
        fun showConfirmationDialog(content: ConfirmationDialogContent, onResponse: (Boolean) -> Unit)
        fun navigate(endpoint: CreditCardEndpoint)
    }
}
