package app.moremenu

import app.auth2.AuthService
import app.dialogs.DialogManager
import app.navigation4.AppNavigator
import app.navigation4.NavGraphRouter
import app.navigation5.BaseNavigationViewModel
import app.navigation5.LinkOpener
import app.network.PushTokenRegistrar
import app.stores.GetChainIdsUseCase
import app.stores.StoresRepository
import app.webservice.ServiceDebugApi
import com.ixtafen.core.features.FeatureProvider
import com.pelnoren.store.R
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntKey
import dagger.multibindings.IntoMap
import documents.GetDocumentsWebRequestConfigUseCase
import javax.inject.Singleton

/**
 * receipts-profile: the More tab's menu: its view model (with the documents page's request config and the
 * store finder's chains) and the More graph's navigator (account settings, preferences).
 */
@Module
class MoreMenuModule {

    @Provides
    @Singleton
    fun provideMoreMenuNavigator(appDirectionsProvider: AppNavigator) = MoreMenuNavigator(appDirectionsProvider)

    @Provides
    @IntoMap
    @IntKey(R.id.more_nav_graph)
    fun provideMoreNavigator(navigator: MoreMenuNavigator): BaseNavigationViewModel = navigator

    @Provides
    fun provideMoreMenuViewModel(
        authenticationManager: AuthService,
        dialogManager: DialogManager,
        notificationTokenRegistrationManager: PushTokenRegistrar,
        appDirectionsProvider: AppNavigator,
        appNavigator: NavGraphRouter,
        externalNavigator: LinkOpener,
        featureManager: FeatureProvider,
        storesRepository: StoresRepository,
        remoteConfigRepository: ServiceDebugApi,
        moreMenuNavigator: MoreMenuNavigator,
    ) = MoreMenuViewModel(
        authenticationManager,
        dialogManager,
        notificationTokenRegistrationManager,
        appDirectionsProvider,
        appNavigator,
        externalNavigator,
        featureManager,
        GetChainIdsUseCase(storesRepository),
        GetDocumentsWebRequestConfigUseCase(remoteConfigRepository),
        moreMenuNavigator,
    )
}
