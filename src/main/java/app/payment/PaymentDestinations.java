package app.payment;

import com.pelnoren.store.R;

/** The id resources this package's files name, read from R. */
public final class PaymentDestinations {
    private PaymentDestinations() {
    }

    public static final int selectorAction = R.id.selectorAction;
}
