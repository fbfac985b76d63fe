/*
 * Holds the payment settings string resource ids as static int constants, each copied from
 * R.string.
 */
package paymentsettings;

import com.pelnoren.store.R;

/** The string resources this package's files name, read from R. */
public final class PaymentSettingsStrings {
    /**
     * The private constructor means no instance is ever made; only the constants are used.
     */
    private PaymentSettingsStrings() {
    }

    /**
     * This is a resource id, not the text itself. The text is looked up from it at runtime in the
     * current locale.
     */
    public static final int CALL_SUPPORT_NUMBER = R.string.payment_call_support_number;
    public static final int CANCEL_BUTTON = R.string.payment_cancel_button;
    public static final int CARD_LOADING_ERROR_BODY = R.string.payment_card_loading_error_body;
    public static final int CARD_LOADING_ERROR_TITLE = R.string.payment_card_loading_error_title;
    public static final int CHANGE_CARD_BUTTON = R.string.payment_change_card_button;
    public static final int CONFIRM_BUTTON = R.string.payment_confirm_button;
    public static final int CONFIRM_DIALOG_BODY = R.string.payment_confirm_dialog_body;
    public static final int CONFIRM_DIALOG_TITLE = R.string.payment_confirm_dialog_title;
    public static final int TOOLBAR_TITLE = R.string.payment_toolbar_title;
}
