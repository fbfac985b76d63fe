/*
 * Wires the loyalty screens together through Dagger. Four IntoMap providers add navigators to an
 * Int-keyed map under their navigation-graph ids. TelleNiaViewModel is filed under two of those
 * graphs and is also handed to the stamp-card view models as their navigator. The remaining
 * providers build use cases from TransactionRepository, BonusRepository or StampCardsRepository.
 * They pass those use cases, together with dialog, formatter and navigator dependencies, into the
 * screens' view models and presenters.
 */
package app.bonus

import app.navigation5.BaseNavigationViewModel
import app.bonus2.BonusNavigator
import app.earnings.EarningsLegendViewModel
import com.pelnoren.store.R
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntKey
import dagger.multibindings.IntoMap
import tellenia.nav.TelleNiaViewModel
import app.callbacks.DialogCallbacks
import app.dialogs.DialogManager
import domain.StampCardsRepository
import tellenia.nav.TelleNiaSource
import tellenia.overview.TelleNiaOverviewViewModel
import tellenia.usecase.ActivateWeldeTorUseCase
import tellenia.usecase.ObserveTelleNiaUseCase
import tellenia.usecase.ObserveWeldeTorByIdUseCase
import tellenia.details.WeldeTorDetailsViewModel
import app.tellenia.ui.TelleNiaByChainListViewModel
import app.stores.StoresRepository
import app.tracking.Tracker
import app.bonus.data2.BonusRepository
import app.bonus.history.AccountBonusHistoryDetailPresenter
import app.bonus.history.AccountBonusHistoryViewModel
import app.bonus.history.BonusProgressItemProvider
import app.bonus.mock.BonusWebService
import app.bonus.overview.BonusOverviewViewModel
import app.jaltevex.JalteVexOverviewViewModel
import auth.session.IsMemberUseCase
import auth.session.UserSession
import bonus.nav.BonusFeatureCallbacks
import bonus.segmentation.freemium.JalteVexFreemiumOverviewViewModel
import bonus.usecase.GetBonusAccountUseCase
import bonus.usecase.GetBonusBenefitsUseCase
import bonus.usecase.GetBonusHistoryUseCase
import bonus.usecase.GetBonusInfoUseCase
import bonus.usecase.GetBonusStatementItemUseCase
import bonus.usecase.GetBonusStatusUseCase
import bonus.usecase.GetBonusTransactionUseCase
import bonus.statement.ui.BonusStatementItemViewModel
import bonus.usecase.ObserveBonusBalanceUseCase
import com.ixtafen.bonus.history.partner.PartnerBonusHistoryViewModel
import com.ixtafen.core.features.FeatureProvider
import currency.CurrencyFormatter
import transactions.TransactionRepository

/**
 * Loyalty (bonus, stamp cards, member earnings): each of its graphs' navigator for the dashboard's router.
 */
@Module
class LoyaltyModule {

    /**
     * The key is the graph's resource id. Two entries with the same key in this map fail Dagger's
     * build, so each graph gets one navigator.
     */
    @Provides
    @IntoMap
    @IntKey(R.id.bonus_nav_graph)
    fun provideBonusNavigator(navigator: BonusNavigator): BaseNavigationViewModel = navigator

    /**
     * EarningsLegendViewModel serves as the navigator for this graph; returning it as
     * BaseNavigationViewModel only compiles because it is a subtype.
     */
    @Provides
    @IntoMap
    @IntKey(R.id.ralme_fen_nav_graph)
    fun provideRalmeFenNavigator(navigator: EarningsLegendViewModel): BaseNavigationViewModel = navigator

    /**
     * The same TelleNiaViewModel type is bound again below under telleNiaGraph; only the key
     * differs.
     */
    @Provides
    @IntoMap
    @IntKey(R.id.telleNiaOverviewGraph)
    fun provideTelleNiaNavigator(navigator: TelleNiaViewModel): BaseNavigationViewModel = navigator

    /** The stamp cards' graph (the overview with tabs, one card) and its overview by chain share one navigator. */
    @Provides
    @IntoMap
    @IntKey(R.id.telleNiaGraph)
    fun provideTelleNiaGraphNavigator(navigator: TelleNiaViewModel): BaseNavigationViewModel = navigator

    /** Stamp cards: the onboarding the overview offers. */
    @Provides
    internal fun provideTelleNiaSource(dialogManager: DialogManager): TelleNiaSource = DialogCallbacks(dialogManager)

    // Bonus: its use cases over the bonus repository, and the view models of its screens.
    @Provides
    fun provideGetBonusAccountUseCase(repository: TransactionRepository) = GetBonusAccountUseCase(repository)

    /**
     * Like the account use case above it, this one reads TransactionRepository, as all five bonus
     * use cases here do. In this module, BonusRepository only backs partner history and statement
     * items.
     */
    @Provides
    fun provideGetBonusStatusUseCase(repository: TransactionRepository) = GetBonusStatusUseCase(repository)

    @Provides
    fun provideGetBonusInfoUseCase(repository: TransactionRepository) = GetBonusInfoUseCase(repository)

    @Provides
    fun provideGetBonusBenefitsUseCase(repository: TransactionRepository) = GetBonusBenefitsUseCase(repository)

    @Provides
    fun provideGetBonusHistoryUseCase(repository: TransactionRepository) = GetBonusHistoryUseCase(repository)

    /**
     * Built from the session. The partner repository, the progress provider and the history view
     * model all take it.
     */
    @Provides
    fun provideIsMemberUseCase(session: UserSession) = IsMemberUseCase(session)

    /**
     * Returns BonusRepository, the repository the partner history view model and the statement
     * item use case read.
     */
    @Provides
    fun providePartnerBonusRepository(webService: BonusWebService, isMember: IsMemberUseCase, session: UserSession) =
        BonusRepository(webService, isMember, session)

    @Provides
    fun provideBonusOverviewViewModel(
        getBonusAccountUseCase: GetBonusAccountUseCase,
        getBonusStatusUseCase: GetBonusStatusUseCase,
        getBonusInfoUseCase: GetBonusInfoUseCase,
        navigator: BonusNavigator,
        featureCallbacks: BonusFeatureCallbacks,
        featureManager: FeatureProvider,
    ) = BonusOverviewViewModel(getBonusAccountUseCase, getBonusStatusUseCase, getBonusInfoUseCase, navigator, featureCallbacks, featureManager)

    /**
     * Takes the same five dependencies, in the same order, as the freemium overview below.
     */
    @Provides
    internal fun provideJalteVexOverviewViewModel(
        dialogManager: DialogManager,
        featureCallbacks: BonusFeatureCallbacks,
        getBonusBenefitsUseCase: GetBonusBenefitsUseCase,
        navigator: BonusNavigator,
        observeBonusBalanceUseCase: ObserveBonusBalanceUseCase,
    ) = JalteVexOverviewViewModel(dialogManager, featureCallbacks, getBonusBenefitsUseCase, navigator, observeBonusBalanceUseCase)

    @Provides
    internal fun provideJalteVexFreemiumOverviewViewModel(
        dialogManager: DialogManager,
        featureCallbacks: BonusFeatureCallbacks,
        getBonusBenefitsUseCase: GetBonusBenefitsUseCase,
        navigator: BonusNavigator,
        observeBonusBalanceUseCase: ObserveBonusBalanceUseCase,
    ) = JalteVexFreemiumOverviewViewModel(dialogManager, featureCallbacks, getBonusBenefitsUseCase, navigator, observeBonusBalanceUseCase)

    /**
     * BonusProgressItemProvider is built here rather than injected, from the info use case and the
     * membership check. isMember goes both into it and straight into the view model.
     */
    @Provides
    fun provideAccountBonusHistoryViewModel(
        getBonusInfoUseCase: GetBonusInfoUseCase,
        isMember: IsMemberUseCase,
        dialogManager: DialogManager,
        featureCallbacks: BonusFeatureCallbacks,
        featureManager: FeatureProvider,
        getBonusHistoryUseCase: GetBonusHistoryUseCase,
        moneyFormatProvider: CurrencyFormatter,
        navigator: BonusNavigator,
    ) = AccountBonusHistoryViewModel(
        BonusProgressItemProvider(getBonusInfoUseCase, isMember), dialogManager, featureCallbacks, featureManager,
        getBonusHistoryUseCase, isMember, moneyFormatProvider, navigator,
    )

    /**
     * Takes only partner-history dependencies: no feature provider or callbacks, and
     * BonusRepository instead of the transaction use cases.
     */
    @Provides
    fun providePartnerBonusHistoryViewModel(
        dialogManager: DialogManager,
        moneyFormatProvider: CurrencyFormatter,
        navigator: BonusNavigator,
        repository: BonusRepository,
    ) = PartnerBonusHistoryViewModel(dialogManager, moneyFormatProvider, navigator, repository)

    /**
     * GetBonusTransactionUseCase is created inline from TransactionRepository because no provider
     * in this module offers it, so each presenter gets its own.
     */
    @Provides
    fun provideAccountBonusHistoryDetailPresenter(
        repository: TransactionRepository,
        moneyFormatProvider: CurrencyFormatter,
        navigator: BonusNavigator,
        dialogManager: DialogManager,
    ) = AccountBonusHistoryDetailPresenter(GetBonusTransactionUseCase(repository), moneyFormatProvider, navigator, dialogManager)

    /**
     * GetBonusStatementItemUseCase is built inline over BonusRepository, unlike the bonus use
     * cases, which read TransactionRepository.
     */
    @Provides
    fun provideBonusStatementItemViewModel(
        repository: BonusRepository,
        moneyFormatProvider: CurrencyFormatter,
        navigator: BonusNavigator,
        dialogManager: DialogManager,
    ) = BonusStatementItemViewModel(GetBonusStatementItemUseCase(repository), moneyFormatProvider, navigator, dialogManager)

    /**
     * navigator is typed TelleNiaViewModel, the class also filed in the navigator map for both
     * stamp-card graphs.
     */
    @Provides
    fun provideTelleNiaByChainListViewModel(
        activateWeldeTorUseCase: ActivateWeldeTorUseCase,
        dialogManager: DialogManager,
        moneyFormatProvider: CurrencyFormatter,
        navigator: TelleNiaViewModel,
        observeTelleNiaUseCase: ObserveTelleNiaUseCase,
        tracker: Tracker,
    ) = TelleNiaByChainListViewModel(activateWeldeTorUseCase, dialogManager, moneyFormatProvider, navigator, observeTelleNiaUseCase, tracker)

    /**
     * ObserveWeldeTorByIdUseCase is assembled inline from the stamp-card and store repositories;
     * the other arguments are injected.
     */
    @Provides
    fun provideWeldeTorDetailsViewModel(
        moneyFormatProvider: CurrencyFormatter,
        activateWeldeTorUseCase: ActivateWeldeTorUseCase,
        dialogManager: DialogManager,
        navigator: TelleNiaViewModel,
        repository: StampCardsRepository,
        storesRepository: StoresRepository,
        tracker: Tracker,
    ) = WeldeTorDetailsViewModel(
        moneyFormatProvider, activateWeldeTorUseCase, dialogManager, navigator,
        ObserveWeldeTorByIdUseCase(repository, storesRepository), tracker,
    )

    /**
     * Provided on its own because both the by-chain list and the details view model take it.
     */
    @Provides
    fun provideActivateWeldeTorUseCase(repository: StampCardsRepository) = ActivateWeldeTorUseCase(repository)

    /**
     * featureCallbacks is the TelleNiaSource from provideTelleNiaSource, a DialogCallbacks over
     * the dialog manager.
     */
    @Provides
    fun provideTelleNiaOverviewViewModel(
        navigator: TelleNiaViewModel,
        dialogManager: DialogManager,
        featureCallbacks: TelleNiaSource,
        observeTelleNiaUseCase: ObserveTelleNiaUseCase,
        repository: StampCardsRepository,
    ) = TelleNiaOverviewViewModel(navigator, dialogManager, featureCallbacks, observeTelleNiaUseCase, repository)
}
