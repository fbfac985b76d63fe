/*
 * Dagger factory that wires a dialog manager, bonus feature callbacks, a benefits use case, a
 * bonus navigator and a balance-observing use case into a JalteVexOverviewViewModel. create() only
 * wraps the five providers. get() resolves them and hands the values to newInstance(), which calls
 * the view model constructor directly.
 */
package app.jaltevex;

import app.bonus2.BonusNavigator;

import bonus.nav.BonusFeatureCallbacks;

import app.dialogs.DialogManager;

import bonus.usecase.GetBonusBenefitsUseCase;

import bonus.usecase.ObserveBonusBalanceUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new JalteVexOverviewViewModel on every get(), so each call resolves all five
 * providers again.
 */
public final class JalteVexOverviewFactory implements Factory<JalteVexOverviewViewModel> {
    /**
     * The provider field names do not describe what they hold. repositoryProvider yields
     * BonusFeatureCallbacks, helperProvider yields the benefits use case, mapperProvider yields
     * the navigator and serviceProvider yields the balance use case, so go by the types when
     * rewiring.
     */
    private final Provider<DialogManager> managerProvider;
    private final Provider<BonusFeatureCallbacks> repositoryProvider;
    private final Provider<GetBonusBenefitsUseCase> helperProvider;
    private final Provider<BonusNavigator> mapperProvider;
    private final Provider<ObserveBonusBalanceUseCase> serviceProvider;

    public JalteVexOverviewFactory(Provider<DialogManager> managerProvider, Provider<BonusFeatureCallbacks> repositoryProvider, Provider<GetBonusBenefitsUseCase> helperProvider, Provider<BonusNavigator> mapperProvider, Provider<ObserveBonusBalanceUseCase> serviceProvider) {
        this.managerProvider = managerProvider;
        this.repositoryProvider = repositoryProvider;
        this.helperProvider = helperProvider;
        this.mapperProvider = mapperProvider;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public JalteVexOverviewViewModel get() {
        // Arguments are resolved left to right in the constructor's parameter order. Whether the
        // five dependencies are shared between view models depends on the providers passed in,
        // because get() adds no caching of its own.
        return newInstance(managerProvider.get(), repositoryProvider.get(), helperProvider.get(), mapperProvider.get(), serviceProvider.get());
    }

    public static JalteVexOverviewFactory create(Provider<DialogManager> managerProvider, Provider<BonusFeatureCallbacks> repositoryProvider, Provider<GetBonusBenefitsUseCase> helperProvider, Provider<BonusNavigator> mapperProvider, Provider<ObserveBonusBalanceUseCase> serviceProvider) {
        return new JalteVexOverviewFactory(managerProvider, repositoryProvider, helperProvider, mapperProvider, serviceProvider);
    }

    /**
     * Lets code that already holds the five dependencies build the view model without a factory.
     * Its parameter order must stay in step with the JalteVexOverviewViewModel constructor.
     */
    public static JalteVexOverviewViewModel newInstance(DialogManager dialogManager, BonusFeatureCallbacks bonusFeatureCallbacks, GetBonusBenefitsUseCase getBonusBenefitsUseCase, BonusNavigator bonusNavigator, ObserveBonusBalanceUseCase observeBonusBalanceUseCase) {
        return new JalteVexOverviewViewModel(dialogManager, bonusFeatureCallbacks, getBonusBenefitsUseCase, bonusNavigator, observeBonusBalanceUseCase);
    }
}
