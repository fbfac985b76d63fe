/*
 * Dagger factory for PaymentFlowLoadingViewModel. get draws a PaymentFlowManager and then a
 * PaymentStatePresenter from the two stored providers, and newInstance passes them to the view
 * model's constructor, so each call yields a new view model. create only wraps the providers.
 */
package app.payment.di;

import com.ixtafen.payment.data.managers.PaymentFlowManager;

import javax.inject.Provider;

import payment.flow.PaymentStatePresenter;

@SuppressWarnings("unchecked")
public final class PaymentPresenterFactory implements dagger.internal.Factory<PaymentFlowLoadingViewModel> {
    private final Provider<PaymentFlowManager> managerProvider;
    /**
     * Supplies the PaymentStatePresenter, which is the second constructor argument of the view
     * model.
     */
    private final Provider<PaymentStatePresenter> repositoryProvider;

    public PaymentPresenterFactory(
            Provider<PaymentFlowManager> managerProvider,
            Provider<PaymentStatePresenter> repositoryProvider) {
        this.managerProvider = managerProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static PaymentPresenterFactory create(
            Provider<PaymentFlowManager> managerProvider,
            Provider<PaymentStatePresenter> repositoryProvider) {
        return new PaymentPresenterFactory(managerProvider, repositoryProvider);
    }

    public static PaymentFlowLoadingViewModel newInstance(
            PaymentFlowManager paymentFlowManager,
            PaymentStatePresenter paymentStatePresenter) {
        return new PaymentFlowLoadingViewModel(paymentFlowManager, paymentStatePresenter);
    }

    @Override
    public PaymentFlowLoadingViewModel get() {
        // Both providers are queried on every call, and this factory adds no caching of its own.
        return newInstance(managerProvider.get(), repositoryProvider.get());
    }
}
