/*
 * Supplies PaymentCardBindingChecker instances to Dagger. Each get() asks the CardRepository
 * provider for a value and wraps it in a new checker.
 */
package devicebinding2;

import dagger.internal.Factory;
import javax.inject.Provider;
import payment.card.CardRepository;

public final class GatewayDependencyFactory implements Factory<PaymentCardBindingChecker> {
    private final Provider<CardRepository> gatewayProvider;

    public GatewayDependencyFactory(Provider<CardRepository> gatewayProvider) {
        this.gatewayProvider = gatewayProvider;
    }

    @Override
    public PaymentCardBindingChecker get() {
        return newInstance(gatewayProvider.get());
    }

    public static GatewayDependencyFactory create(Provider<CardRepository> gatewayProvider) {
        return new GatewayDependencyFactory(gatewayProvider);
    }

    /**
     * Builds a checker from a repository already in hand, with no provider involved; get() routes
     * through here.
     */
    public static PaymentCardBindingChecker newInstance(CardRepository gateway) {
        return new PaymentCardBindingChecker(gateway);
    }
}
