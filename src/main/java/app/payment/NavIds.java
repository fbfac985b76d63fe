package app.payment;

import com.pelnoren.store.R;

/** The id resources this package's files name, read from R. */
public final class NavIds {
    private NavIds() {
    }

    public static final int paymentMethodSelector = R.id.paymentMethodSelector;
}
