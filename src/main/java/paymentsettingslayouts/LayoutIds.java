/*
 * Exposes the payment settings module's layout resource ids as static int constants named after
 * their layout files, each copied from R.layout.
 */
package paymentsettingslayouts;

import com.pelnoren.store.R;

/** The layouts of the payment-settings binder mapper (R's fields). */
public final class LayoutIds {
    /**
     * Each value is a resource id, used to inflate or match the layout of the same name.
     */
    public static final int change_pin_code_screen = R.layout.change_pin_code_screen;
    public static final int payment_settings_biometric_toggle = R.layout.payment_settings_biometric_toggle;
    public static final int payment_settings_cell_add_card = R.layout.payment_settings_cell_add_card;
    public static final int payment_settings_cell_block_card = R.layout.payment_settings_cell_block_card;
    public static final int payment_settings_cell_change_pin = R.layout.payment_settings_cell_change_pin;
    public static final int payment_settings_cell_credit_card = R.layout.payment_settings_cell_credit_card;
    public static final int payment_settings_cell_mobilepay = R.layout.payment_settings_cell_mobilepay;
    public static final int payment_settings_screen = R.layout.payment_settings_screen;

    /**
     * The private constructor keeps the class a holder of constants only.
     */
    private LayoutIds() {
    }
}
