/*
 * Holds copies of payment string resource ids from R as static int constants, so other code can
 * refer to them by these names. The private constructor blocks instances, leaving the class as a
 * holder of fields only.
 */
package app.di3;

import com.pelnoren.store.R;

/** The string resources this package's files name, read from R. */
public final class StringRes {
    private StringRes() {
    }

    public static final int maskedValue = R.string.payment_masked_value;
    public static final int paymentCanceledBody = R.string.payment_canceled_body;
    public static final int paymentCanceledTitle = R.string.payment_canceled_title;
    public static final int paymentLoadingFailed = R.string.payment_loading_failed;
    public static final int paymentLoadingFailedBody = R.string.payment_loading_failed_body;
    public static final int valueUnavailable = R.string.payment_value_unavailable;
}
