package app.paymentsettings.di;

import com.pelnoren.store.R;

/** The string resources this package's files name, read from R. */
public final class PaymentStrings {
    private PaymentStrings() {
    }

    public static final int disclaimerMessage = R.string.payment_disclaimer_message;
    public static final int disclaimerTitle = R.string.payment_disclaimer_title;
}
