package app.payment2;

import com.ixtafen.payment.complete.PaymentCompleteFragment;

import le.a_2;

public final class PaymentCompleteFragmentInjector {
    /**
     * Replaces the fragment's provider field with the given reference. A null provider is stored
     * without a check.
     */
    public static void injectProvider(PaymentCompleteFragment paymentCompleteFragment, a_2<PaymentSuccessViewModel> helperProvider) {
        paymentCompleteFragment.provider = helperProvider;
    }
}
