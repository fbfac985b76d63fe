/*
 * Keeps payment settings in the "preferences.payment" store, with each property read and written
 * through a delegate bound to one key from the companion object. Properties without a stored value
 * yield their declared default, and only the expiration date can be null. As a SuspendFetcher, its
 * fetch step calls clear2 and loads nothing.
 */
package app.di3

import android.content.Context
import javax.inject.Inject
import app.actions.SuspendFetcher
import app.preferences2.PrefsStore
import app.preferences2.openPrefs

class PaymentPreferences @Inject constructor(context: Context) : PrefsStore(context.openPrefs("preferences.payment")),
    SuspendFetcher {

    companion object {

        private const val CREDIT_CARD_EXPIRATION_DATE = "credit_card_expiration_date"
        private const val CREDIT_CARD_DISCLAIMER_TIMESTAMP = "credit_card_disclaimer_timestamp"
        private const val MOBILEPAY_PRESELECTED = "mobilepay_preselected"
        private const val MOBILEPAY_ACCEPTED = "mobilepay_accepted"
        private const val SELECTED_EXTERNAL_PAYMENT_METHOD_ID = "selected_external_payment_method_id"
    }

    var creditCardExpirationDate: String? by OptionalPrefsDelegate(String::class, CREDIT_CARD_EXPIRATION_DATE, null)

    /**
     * Reads as 0 until a timestamp has been written.
     */
    var creditCardDisclaimerTimestamp: Long by ValuePrefsDelegate(
        Long::class,
        CREDIT_CARD_DISCLAIMER_TIMESTAMP,
        default = 0L
    )

    /**
     * Reads as "-" until an id is stored, so callers get a non-null placeholder.
     */
    var selectedExternalPaymentMethodId: String by ValuePrefsDelegate(
        String::class,
        key = SELECTED_EXTERNAL_PAYMENT_METHOD_ID,
        default = "-"
    )

    var isMobilePaySelectedByDefault: Boolean by ValuePrefsDelegate(
        Boolean::class,
        key = MOBILEPAY_PRESELECTED,
        default = false
    )

    /**
     * Defaults to true when unset, unlike the preselection flag.
     */
    var isMobilePayPaymentAccepted: Boolean by ValuePrefsDelegate(
        Boolean::class,
        key = MOBILEPAY_ACCEPTED,
        default = true
    )

    override suspend fun fetch() {
        clear2()
    }
}
