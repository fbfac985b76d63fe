package app.bonus

import app.navigation5.BaseNavigationViewModel
import app.bonus2.BonusNavigator
import bonus.repository.BonusRepositoryImpl
import com.pelnoren.store.R
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntKey
import dagger.multibindings.IntoMap
import tellenia.nav.TelleNiaViewModel
import transactions.TransactionRepository

/**
 * Loyalty (bonus, stamp cards): the implementations under the interfaces its screens and use cases ask for,
 * and each of its graphs' navigator for the dashboard's router.
 */
@Module
class LoyaltyModule {

    @Provides
    fun provideTransactionRepository(repository: BonusRepositoryImpl): TransactionRepository = repository

    @Provides
    @IntoMap
    @IntKey(R.id.bonus_nav_graph)
    fun provideBonusNavigator(navigator: BonusNavigator): BaseNavigationViewModel = navigator

    @Provides
    @IntoMap
    @IntKey(R.id.telleNiaOverviewGraph)
    fun provideTelleNiaNavigator(navigator: TelleNiaViewModel): BaseNavigationViewModel = navigator
}
