package devicebinding2;

import ie.c_2;
import le.a_2;
import payment.card.CardRepository;

/**
 * Each get() yields a new PaymentCardBindingChecker around the CardRepository the provider returns
 * at that moment; nothing is cached.
 */
public final class GatewayDependencyFactory implements c_2<PaymentCardBindingChecker> {
    private final a_2<CardRepository> gatewayProvider;

    public GatewayDependencyFactory(a_2<CardRepository> gatewayProvider) {
        this.gatewayProvider = gatewayProvider;
    }

    @Override
    public PaymentCardBindingChecker get() {
        return newInstance(gatewayProvider.get());
    }

    public static GatewayDependencyFactory create(a_2<CardRepository> gatewayProvider) {
        return new GatewayDependencyFactory(gatewayProvider);
    }

    public static PaymentCardBindingChecker newInstance(CardRepository gateway) {
        return new PaymentCardBindingChecker(gateway);
    }
}
