/*
 * Collects eight R.string ids for the PIN steps: the titles, subtitle, hints, and the changed and
 * mismatch messages, under the names callers use.
 */
package app.paymentsettings.di;

import com.pelnoren.store.R;

/** The string resources this package's files name, read from R. */
public final class StringResources {
    /**
     * Never instantiated; only the static ids are read.
     */
    private StringResources() {
    }

    public static final int confirmPinHint = R.string.payment_confirm_pin_hint;
    public static final int confirmPinTitle = R.string.payment_confirm_pin_title;
    public static final int enterPinHint = R.string.payment_enter_pin_hint;
    public static final int enterPinSubtitle = R.string.payment_enter_pin_subtitle;
    public static final int enterPinTitle = R.string.payment_enter_pin_title;
    public static final int pinChangedMessage = R.string.payment_pin_changed_message;
    public static final int pinMismatchMessage = R.string.payment_pin_mismatch_message;
    public static final int pinMismatchTitle = R.string.payment_pin_mismatch_title;
}
