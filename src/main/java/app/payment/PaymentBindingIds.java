/*
 * Static copies of the payment package's layout resource ids, with each layout reachable under a
 * short name and under its resource name.
 */
package app.payment;

import com.pelnoren.store.R;

/** The layout resources this package's files name, read from R. */
public final class PaymentBindingIds {
    /**
     * There are no instances; the fields are read statically.
     */
    private PaymentBindingIds() {
    }

    /**
     * The pairs hold equal values: mobilePay matches payment_mobile_pay_processing_screen, and
     * options, paymentOptionItem, pinCode and processing match their resource-named twins in the
     * same way.
     */
    public static final int mobilePay = R.layout.payment_mobile_pay_processing_screen;
    public static final int options = R.layout.payment_options_screen;
    public static final int paymentOptionItem = R.layout.payment_option_item;
    public static final int payment_mobile_pay_processing_screen = R.layout.payment_mobile_pay_processing_screen;
    public static final int payment_option_item = R.layout.payment_option_item;
    public static final int payment_options_screen = R.layout.payment_options_screen;
    public static final int payment_pin_code_screen = R.layout.payment_pin_code_screen;
    public static final int payment_processing_screen = R.layout.payment_processing_screen;
    public static final int pinCode = R.layout.payment_pin_code_screen;
    public static final int processing = R.layout.payment_processing_screen;
}
