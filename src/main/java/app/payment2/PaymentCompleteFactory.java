package app.payment2;

import payment.flow.PaymentFlowView;

import payment.flow.PaymentStatePresenter;

import com.ixtafen.payment.data.managers.PaymentFlowManager;

import ie.c_2;

import le.a_2;

/**
 * Each get() resolves all three providers and returns a new PaymentSuccessViewModel.
 */
public final class PaymentCompleteFactory implements c_2<PaymentSuccessViewModel> {
    private final a_2<PaymentFlowManager> managerProvider;
    private final a_2<PaymentStatePresenter> helperProvider;
    private final a_2<PaymentFlowView> gatewayProvider;

    public PaymentCompleteFactory(a_2<PaymentFlowManager> managerProvider, a_2<PaymentStatePresenter> helperProvider, a_2<PaymentFlowView> gatewayProvider) {
        this.managerProvider = managerProvider;
        this.helperProvider = helperProvider;
        this.gatewayProvider = gatewayProvider;
    }

    @Override
    public PaymentSuccessViewModel get() {
        // The order must stay manager, presenter, view to match the PaymentSuccessViewModel
        // constructor.
        return newInstance(managerProvider.get(), helperProvider.get(), gatewayProvider.get());
    }

    public static PaymentCompleteFactory create(a_2<PaymentFlowManager> managerProvider, a_2<PaymentStatePresenter> helperProvider, a_2<PaymentFlowView> gatewayProvider) {
        return new PaymentCompleteFactory(managerProvider, helperProvider, gatewayProvider);
    }

    public static PaymentSuccessViewModel newInstance(PaymentFlowManager paymentFlowManager, PaymentStatePresenter paymentStatePresenter, PaymentFlowView paymentFlowView) {
        return new PaymentSuccessViewModel(paymentFlowManager, paymentStatePresenter, paymentFlowView);
    }
}
