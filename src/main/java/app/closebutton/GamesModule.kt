package app.closebutton

import app.callbacks.RewardCallbacks
import app.navigation5.BaseNavigationViewModel
import com.pelnoren.store.R
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntKey
import dagger.multibindings.IntoMap
import games.link.GamesDirections
import games.link.GamesScreen

/**
 * coupons-games: the games screen's callbacks (a won reward opens the reward, a lost game the receipts),
 * the one GamesScreen the app has, and the games graph's navigator.
 */
@Module
class GamesModule {
    @Provides
    internal fun provideGamesScreen(callbacks: RewardCallbacks): GamesScreen = callbacks

    @Provides
    @IntoMap
    @IntKey(R.id.games_nav_graph)
    fun provideGamesNavigator(navigator: GamesDirections): BaseNavigationViewModel = navigator
}
