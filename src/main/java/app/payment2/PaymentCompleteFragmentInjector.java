/*
 * Field injection helper that assigns the view model provider to PaymentCompleteFragment's
 * viewModelProvider field, overwriting any earlier value.
 */
package app.payment2;

import com.ixtafen.payment.complete.PaymentCompleteFragment;

import javax.inject.Provider;

public final class PaymentCompleteFragmentInjector {
    public static void injectProvider(PaymentCompleteFragment paymentCompleteFragment, Provider<PaymentSuccessViewModel> helperProvider) {
        paymentCompleteFragment.viewModelProvider = helperProvider;
    }
}
