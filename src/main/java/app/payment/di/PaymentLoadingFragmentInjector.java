/*
 * Member injection for PaymentLoadingFragment: stores the Provider itself in the fragment's
 * viewModelProvider field, not a built PaymentFlowLoadingViewModel.
 */
package app.payment.di;

import com.ixtafen.payment.loading.PaymentLoadingFragment;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class PaymentLoadingFragmentInjector {
    public static void injectPresenter(
            PaymentLoadingFragment fragment,
            Provider<PaymentFlowLoadingViewModel> presenterProvider) {
        fragment.viewModelProvider = presenterProvider;
    }
}
