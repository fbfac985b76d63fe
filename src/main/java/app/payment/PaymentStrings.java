/*
 * Static copies of the payment package's string resource ids, each field naming one R.string
 * entry.
 */
package app.payment;

import com.pelnoren.store.R;

/** The string resources this package's files name, read from R. */
public final class PaymentStrings {
    /**
     * The constructor is private because the class only holds constants.
     */
    private PaymentStrings() {
    }

    /**
     * The two upper-case names are constants like the rest; only the naming differs, not the kind
     * of value.
     */
    public static final int ADD_NEW_CARD = R.string.payment_add_new_card;
    public static final int SELECT_PAYMENT_METHOD = R.string.payment_select_payment_method;
    public static final int addCardTitle = R.string.payment_add_card_title;
    public static final int bonusTitle = R.string.payment_bonus_title;
    /**
     * The cancel strings are four separate resources: the title, body, confirm and dismiss texts.
     */
    public static final int cancelBody = R.string.payment_cancel_body;
    public static final int cancelConfirm = R.string.payment_cancel_confirm;
    public static final int cancelDismiss = R.string.payment_cancel_dismiss;
    public static final int cancelTitle = R.string.payment_cancel_title;
    public static final int extraPaymentMethodSelectorTitle = R.string.payment_extra_payment_method_selector_title;
    public static final int loyaltyTitle = R.string.payment_loyalty_title;
    public static final int message = R.string.payment_message;
    /**
     * These are two distinct resources, one for normal and one for delayed processing.
     */
    public static final int payment_processing = R.string.payment_processing;
    public static final int payment_processing_delayed = R.string.payment_processing_delayed;
    public static final int summaryTitle = R.string.payment_summary_title;
    public static final int title = R.string.payment_title;
}
