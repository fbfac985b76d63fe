package paymentsettings;

import com.pelnoren.store.R;

/** The payment-settings navigation graph, read from R. */
public final class PaymentViewIds {
    private PaymentViewIds() {
    }

    public static final int paymentSettingsNavGraph = R.id.paymentSettingsNavGraph;
}
