/*
 * Static copies of the payment navigation graph's action ids from R, named after their targets.
 */
package app.payment;

import com.pelnoren.store.R;

/** The actions of the payment navigation graph, read from R. */
public final class Animation2 {
    /**
     * Private, so the holder is never instantiated.
     */
    private Animation2() {
    }

    /**
     * Each value equals its R.id action and is set when the class loads.
     */
    public static final int paymentOptions = R.id.payment_to_options;
    public static final int externalAction = R.id.payment_to_external_action;
    public static final int card = R.id.payment_to_card;
    public static final int processing = R.id.payment_to_processing;
    public static final int pin = R.id.payment_to_pin;
    public static final int completed = R.id.payment_to_completed;
    public static final int error = R.id.payment_to_error;
    public static final int receipt = R.id.payment_to_receipt;
}
