/*
 * Dagger factory that builds a PaymentSuccessViewModel from a payment flow manager, a state
 * presenter and a flow view. create() wraps the three providers. get() resolves them and forwards
 * the values to newInstance(), which calls the constructor directly.
 */
package app.payment2;

import payment.flow.PaymentFlowView;

import payment.flow.PaymentStatePresenter;

import com.ixtafen.payment.data.managers.PaymentFlowManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentCompleteFactory implements Factory<PaymentSuccessViewModel> {
    /**
     * The field names do not describe their contents. helperProvider yields the
     * PaymentStatePresenter and gatewayProvider yields the PaymentFlowView.
     */
    private final Provider<PaymentFlowManager> managerProvider;
    private final Provider<PaymentStatePresenter> helperProvider;
    private final Provider<PaymentFlowView> gatewayProvider;

    public PaymentCompleteFactory(Provider<PaymentFlowManager> managerProvider, Provider<PaymentStatePresenter> helperProvider, Provider<PaymentFlowView> gatewayProvider) {
        this.managerProvider = managerProvider;
        this.helperProvider = helperProvider;
        this.gatewayProvider = gatewayProvider;
    }

    @Override
    public PaymentSuccessViewModel get() {
        // The three providers are resolved in order on every call: manager, presenter, then view.
        // This method keeps no instance, so each call returns a new view model.
        return newInstance(managerProvider.get(), helperProvider.get(), gatewayProvider.get());
    }

    public static PaymentCompleteFactory create(Provider<PaymentFlowManager> managerProvider, Provider<PaymentStatePresenter> helperProvider, Provider<PaymentFlowView> gatewayProvider) {
        return new PaymentCompleteFactory(managerProvider, helperProvider, gatewayProvider);
    }

    /**
     * Construction path that skips the providers. Its argument order must match the
     * PaymentSuccessViewModel constructor.
     */
    public static PaymentSuccessViewModel newInstance(PaymentFlowManager paymentFlowManager, PaymentStatePresenter paymentStatePresenter, PaymentFlowView paymentFlowView) {
        return new PaymentSuccessViewModel(paymentFlowManager, paymentStatePresenter, paymentFlowView);
    }
}
