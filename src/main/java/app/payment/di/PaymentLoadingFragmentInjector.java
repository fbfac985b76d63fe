package app.payment.di;

import com.ixtafen.payment.loading.PaymentLoadingFragment;

import le.a_2;

@SuppressWarnings("unchecked")
public final class PaymentLoadingFragmentInjector {
    public static void injectPresenter(
            PaymentLoadingFragment fragment,
            a_2<PaymentFlowLoadingViewModel> presenterProvider) {
        // Stores the provider itself, so no view model is built at injection time.
        fragment.viewModelProvider = presenterProvider;
    }
}
