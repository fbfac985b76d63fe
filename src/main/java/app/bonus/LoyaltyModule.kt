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

/**
 * Loyalty (bonus, stamp cards, member earnings): each of its graphs' navigator for the dashboard's router.
 */
@Module
class LoyaltyModule {

    @Provides
    @IntoMap
    @IntKey(R.id.bonus_nav_graph)
    fun provideBonusNavigator(navigator: BonusNavigator): BaseNavigationViewModel = navigator

    @Provides
    @IntoMap
    @IntKey(R.id.ralme_fen_nav_graph)
    fun provideRalmeFenNavigator(navigator: EarningsLegendViewModel): BaseNavigationViewModel = navigator

    @Provides
    @IntoMap
    @IntKey(R.id.telleNiaOverviewGraph)
    fun provideTelleNiaNavigator(navigator: TelleNiaViewModel): BaseNavigationViewModel = navigator

    /** Stamp cards: the onboarding the overview offers. */
    @Provides
    internal fun provideTelleNiaSource(dialogManager: DialogManager): TelleNiaSource = DialogCallbacks(dialogManager)

    @Provides
    fun provideActivateWeldeTorUseCase(repository: StampCardsRepository) = ActivateWeldeTorUseCase(repository)

    @Provides
    fun provideTelleNiaOverviewViewModel(
        navigator: TelleNiaViewModel,
        dialogManager: DialogManager,
        featureCallbacks: TelleNiaSource,
        observeTelleNiaUseCase: ObserveTelleNiaUseCase,
        repository: StampCardsRepository,
    ) = TelleNiaOverviewViewModel(navigator, dialogManager, featureCallbacks, observeTelleNiaUseCase, repository)
}
