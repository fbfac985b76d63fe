package app.web

import app.core.TextFetcher
import app.dialogs.DialogManager
import app.ecommerce.EcommerceWebViewModel
import app.navigation4.NavGraphRouter
import app.navigation5.BaseNavigationViewModel
import app.navigation5.LinkOpener
import app.provider.GetCalgaryWebRequestConfigUseCase
import app.webservice.ServiceDebugApi
import com.ixtafen.core.checkers.NetworkStatusChecker
import com.pelnoren.store.R
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntKey
import dagger.multibindings.IntoMap
import javax.inject.Singleton
import app.ecommerce.AppNavigator as EcommerceNavigator
import app.navigation4.AppNavigator as AppDirections
import app.screens.AppNavigator as WebScreenNavigator

/**
 * home-dashboard: the web tabs (flyers, online shop) and the web pages opened by ScreenConfigs: their
 * view models, the request config their URLs come from, and the flyers and online-shop graphs' navigators.
 */
@Module
class WebScreensModule {

    @Provides
    fun provideGetCalgaryWebRequestConfigUseCase(remoteConfigRepository: ServiceDebugApi) =
        GetCalgaryWebRequestConfigUseCase(remoteConfigRepository)

    @Provides
    @Singleton
    fun provideWebScreenNavigator(appDirections: AppDirections) = WebScreenNavigator(appDirections)

    @Provides
    @Singleton
    fun provideEcommerceNavigator(appDirections: AppDirections) = EcommerceNavigator(appDirections)

    @Provides
    @IntoMap
    @IntKey(R.id.flyers_nav_graph)
    fun provideFlyersNavigator(navigator: WebScreenNavigator): BaseNavigationViewModel = navigator

    @Provides
    @IntoMap
    @IntKey(R.id.ecommerce_nav_graph)
    fun provideOnlineShopNavigator(navigator: EcommerceNavigator): BaseNavigationViewModel = navigator

    /**
     * The pages' navigator as the dashboard's router hands out the flyers graph's, initialised with its back stack:
     * a page opened outside that graph (documents, terms, privacy policy) closes with it too.
     */
    @Provides
    fun provideConfigWebViewModel(
        dialogManager: DialogManager,
        externalNavigator: LinkOpener,
        configUseCase: GetCalgaryWebRequestConfigUseCase,
        router: NavGraphRouter,
        networkStatusChecker: NetworkStatusChecker,
        urlEnricher: TextFetcher,
    ) = ConfigWebViewModel(
        dialogManager, externalNavigator, configUseCase, router.findNavigator(R.id.flyers_nav_graph) as WebScreenNavigator,
        networkStatusChecker, urlEnricher,
    )

    @Provides
    fun provideEcommerceWebViewModel(
        dialogManager: DialogManager,
        externalNavigator: LinkOpener,
        configUseCase: GetCalgaryWebRequestConfigUseCase,
        navigator: EcommerceNavigator,
        networkStatusChecker: NetworkStatusChecker,
        urlEnricher: TextFetcher,
    ) = EcommerceWebViewModel(dialogManager, externalNavigator, configUseCase, navigator, networkStatusChecker, urlEnricher)
}
