package app.payment.di;

import com.ixtafen.payment.data.managers.PaymentFlowManager;

import le.a_2;

import payment.flow.PaymentStatePresenter;

@SuppressWarnings("unchecked")
public final class PaymentPresenterFactory implements ie.c_2<PaymentFlowLoadingViewModel> {
    private final a_2<PaymentFlowManager> managerProvider;
    private final a_2<PaymentStatePresenter> repositoryProvider;

    public PaymentPresenterFactory(
            a_2<PaymentFlowManager> managerProvider,
            a_2<PaymentStatePresenter> repositoryProvider) {
        this.managerProvider = managerProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static PaymentPresenterFactory create(
            a_2<PaymentFlowManager> managerProvider,
            a_2<PaymentStatePresenter> repositoryProvider) {
        return new PaymentPresenterFactory(managerProvider, repositoryProvider);
    }

    public static PaymentFlowLoadingViewModel newInstance(
            PaymentFlowManager paymentFlowManager,
            PaymentStatePresenter paymentStatePresenter) {
        return new PaymentFlowLoadingViewModel(paymentFlowManager, paymentStatePresenter);
    }

    @Override
    public PaymentFlowLoadingViewModel get() {
        return newInstance(managerProvider.get(), repositoryProvider.get());
    }
}
