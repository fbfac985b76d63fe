/*
 * Exposes eight R.string ids as constants in two groups of four: title, body, confirm and cancel,
 * once for change and once for unbind.
 */
package app.paymentsettings.di;

import com.pelnoren.store.R;

/** The string resources this package's files name, read from R. */
public final class PaymentSettingsStrings {
    /**
     * Private, so the class is never instantiated and only its static ids are read.
     */
    private PaymentSettingsStrings() {
    }

    public static final int CHANGE_BODY = R.string.payment_change_body;
    public static final int CHANGE_CANCEL = R.string.payment_change_cancel;
    public static final int CHANGE_CONFIRM = R.string.payment_change_confirm;
    public static final int CHANGE_TITLE = R.string.payment_change_title;
    public static final int UNBIND_BODY = R.string.payment_unbind_body;
    public static final int UNBIND_CANCEL = R.string.payment_unbind_cancel;
    public static final int UNBIND_CONFIRM = R.string.payment_unbind_confirm;
    public static final int UNBIND_TITLE = R.string.payment_unbind_title;
}
