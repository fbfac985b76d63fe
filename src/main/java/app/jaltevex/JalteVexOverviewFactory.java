package app.jaltevex;

import app.bonus2.BonusNavigator;

import app.bonusfeature.BonusFeatureCallbacks;

import app.dialogs.DialogManager;

import bonus.usecase.GetBonusBenefitsUseCase;

import bonus.usecase.ObserveBonusBalanceUseCase;

import ie.c_2;

import le.a_2;

/**
 * Builds a new JalteVexOverviewViewModel on every get(), so each call resolves all five
 * providers again.
 */
public final class JalteVexOverviewFactory implements c_2<JalteVexOverviewViewModel> {
    private final a_2<DialogManager> managerProvider;
    private final a_2<BonusFeatureCallbacks> repositoryProvider;
    private final a_2<GetBonusBenefitsUseCase> helperProvider;
    private final a_2<BonusNavigator> mapperProvider;
    private final a_2<ObserveBonusBalanceUseCase> serviceProvider;

    public JalteVexOverviewFactory(a_2<DialogManager> managerProvider, a_2<BonusFeatureCallbacks> repositoryProvider, a_2<GetBonusBenefitsUseCase> helperProvider, a_2<BonusNavigator> mapperProvider, a_2<ObserveBonusBalanceUseCase> serviceProvider) {
        this.managerProvider = managerProvider;
        this.repositoryProvider = repositoryProvider;
        this.helperProvider = helperProvider;
        this.mapperProvider = mapperProvider;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public JalteVexOverviewViewModel get() {
        // The arguments go in by position to the view model constructor, not by field name. Field
        // names such as repositoryProvider do not match the types they hold.
        return newInstance(managerProvider.get(), repositoryProvider.get(), helperProvider.get(), mapperProvider.get(), serviceProvider.get());
    }

    public static JalteVexOverviewFactory create(a_2<DialogManager> managerProvider, a_2<BonusFeatureCallbacks> repositoryProvider, a_2<GetBonusBenefitsUseCase> helperProvider, a_2<BonusNavigator> mapperProvider, a_2<ObserveBonusBalanceUseCase> serviceProvider) {
        return new JalteVexOverviewFactory(managerProvider, repositoryProvider, helperProvider, mapperProvider, serviceProvider);
    }

    /**
     * Builds the view model straight from dependencies that are already resolved, bypassing the
     * providers.
     */
    public static JalteVexOverviewViewModel newInstance(DialogManager dialogManager, BonusFeatureCallbacks bonusFeatureCallbacks, GetBonusBenefitsUseCase getBonusBenefitsUseCase, BonusNavigator bonusNavigator, ObserveBonusBalanceUseCase observeBonusBalanceUseCase) {
        return new JalteVexOverviewViewModel(dialogManager, bonusFeatureCallbacks, getBonusBenefitsUseCase, bonusNavigator, observeBonusBalanceUseCase);
    }
}
