/*
 * Wires the profile web screens for Dagger. The repository is one shared instance built from a
 * member web service, a local member store, remote config and the sync time store. The view models
 * are built anew on each request, from factories wrapping that repository and a request config
 * made from the user session. A single ProfileWebHost serves as the profile graph's entry in the
 * navigator map, as the bridge's navigator and as the navigator of both view models. Fragments
 * receive their view model through injectors keyed by fragment class.
 */
package profile.web

import android.content.Context
import app.auth.biometrics.JsInterfaceProvider
import app.auth2.AuthRetrofitClient
import app.auth2.AuthService
import app.callbacks.BiometricsCallbacks
import app.core.TextFetcher
import app.dataholder.SyncTimeStore
import app.dialogs.DialogManager
import app.factories.ApiFactory
import app.factories.ChainListFactory
import app.factories.ChainModelFactory
import app.factories.ChainRepositoryFactory
import app.factories.LoginWebRequestConfigBuilder
import app.factories.SessionFactory
import app.factories.StoreFactory
import app.navigation4.AppNavigator
import app.navigation5.BaseNavigationViewModel
import app.navigation5.LinkOpener
import app.network.logging.LoggingInterceptorFactory
import app.profile.ProfileMemberStore
import app.profile2.ProfileWebBridge
import app.profile2.ProfileWebHost
import app.sourceitem.MemberWebService
import app.stores.GetChainIdsUseCase
import app.stores.GetStoreByIdUseCase
import app.stores.StoresRepository
import app.webservice.ServiceDebugApi
import auth.session.IsMemberUseCase
import auth.session.UserSession
import com.ixtafen.core.checkers.NetworkStatusChecker
import com.ixtafen.profile.web.ProfileWebFragment
import com.ixtafen.profile.web.email.ProfileEmailWebFragment
import com.ixtafen.storefinder.StoreFinderType
import com.pelnoren.store.R
import coroutines.DispatcherProvider
import dagger.Module
import dagger.Provides
import dagger.android.AndroidInjector
import dagger.multibindings.ClassKey
import dagger.multibindings.IntKey
import dagger.multibindings.IntoMap
import javax.inject.Provider
import javax.inject.Singleton
import kotlinx.serialization.json.Json
import navigation.Navigator
import profile.data.repository.ProfileRepositoryImpl
import profile.domain.repository.ProfileRepository
import webemail.ProfileEmailWebViewModel

/**
 * receipts-profile: the member's profile web pages (More > Account settings, MainNavigation.toProfileScreen):
 * the profile repository (member API, the "memberProfile" page URLs), the page configs, the view models (through
 * their factories), the profile graph's navigator and the screens' injectors.
 */
@Module
class ProfileWebModule {

    /**
     * This is a singleton, so every view model and factory in the graph shares one repository.
     * remoteConfigRepository goes both into the web service and into the repository itself.
     */
    @Provides
    @Singleton
    fun provideProfileRepository(
        appDispatchers: DispatcherProvider,
        getStoreById: GetStoreByIdUseCase,
        authClient: AuthRetrofitClient,
        logInterceptorBuilder: LoggingInterceptorFactory,
        remoteConfigRepository: ServiceDebugApi,
        context: Context,
        json: Json,
        syncTimestampProvider: SyncTimeStore,
    ): ProfileRepository = ProfileRepositoryImpl(
        appDispatchers,
        getStoreById,
        MemberWebService(authClient, logInterceptorBuilder, remoteConfigRepository),
        ProfileMemberStore(context, json),
        remoteConfigRepository,
        syncTimestampProvider,
    )

    /**
     * This binding is unscoped, so each injection builds a new config builder from the user
     * session.
     */
    @Provides
    fun provideLoginWebRequestConfigBuilder(userSession: UserSession): LoginWebRequestConfigBuilder =
        ApiFactory.newInstance(userSession)

    /**
     * One host per component, so the map entry, the bridge and both view models navigate through
     * the same instance.
     */
    @Provides
    @Singleton
    fun provideProfileWebHost() = ProfileWebHost()

    /**
     * Adds the host to an Int-keyed map under the profile graph id. A second binding with the same
     * key would fail the Dagger build.
     */
    @Provides
    @IntoMap
    @IntKey(R.id.profile_nav_graph)
    fun provideProfileNavigator(navigator: ProfileWebHost): BaseNavigationViewModel = navigator

    /**
     * The page's store picker (stores): the chains' ids open the store finder in selection mode from the
     * profile graph, and the store picked there comes back as the id the page then sets as the member's store.
     */
    @Provides
    fun provideProfileWebBridge(
        jsInterfaceProvider: JsInterfaceProvider,
        externalNavigator: LinkOpener,
        navigator: ProfileWebHost,
        appNavigator: AppNavigator,
    ): ProfileWebBridge = object : ProfileWebBridge by BiometricsCallbacks(jsInterfaceProvider, externalNavigator) {
        // Every other bridge method goes to the BiometricsCallbacks delegate. This one navigates
        // the profile host to the store finder in selection mode.
        override fun setChainIds(chainIds: List<String>) =
            navigator.navigate(appNavigator.openChainSelection(chainIds, StoreFinderType.SELECTION))

        // Returns null when no store result is waiting. The key and the "value" entry must match
        // what returnSelectedStore writes, or the picked store is never found.
        override fun getUrl(): String? =
            navigator.consumeResultFromPrevious(Navigator.KEY_SELECTED_STORE)?.getString(Navigator.VALUE)
    }

    /**
     * GetChainIdsUseCase and the factory products are new on each call. The one configBuilder
     * injected here is shared by the chain-list and store factories, and ChainModelFactory gets
     * the store lookup plus a session made from the repository and the member check.
     */
    @Provides
    fun provideProfileWebViewModel(
        authenticationManager: AuthService,
        dialogManager: DialogManager,
        externalNavigator: LinkOpener,
        featureCallbacks: ProfileWebBridge,
        storesRepository: StoresRepository,
        getStoreById: GetStoreByIdUseCase,
        configBuilder: LoginWebRequestConfigBuilder,
        profileRepository: ProfileRepository,
        userSession: UserSession,
        navigator: ProfileWebHost,
        networkStatusChecker: NetworkStatusChecker,
        urlEnricher: TextFetcher,
    ): ProfileWebViewModel = ProfilePresenterFactory.newInstance(
        authenticationManager,
        dialogManager,
        externalNavigator,
        featureCallbacks,
        GetChainIdsUseCase(storesRepository),
        ChainListFactory.newInstance(configBuilder, profileRepository),
        StoreFactory.newInstance(configBuilder, profileRepository),
        navigator,
        networkStatusChecker,
        ChainModelFactory.newInstance(getStoreById, SessionFactory.newInstance(profileRepository, IsMemberUseCase(userSession))),
        urlEnricher,
    )

    /**
     * Built like the profile view model, but with a single ChainRepositoryFactory product as its
     * data source.
     */
    @Provides
    fun provideProfileEmailWebViewModel(
        dialogManager: DialogManager,
        externalNavigator: LinkOpener,
        configBuilder: LoginWebRequestConfigBuilder,
        profileRepository: ProfileRepository,
        navigator: ProfileWebHost,
        networkStatusChecker: NetworkStatusChecker,
        urlEnricher: TextFetcher,
    ) = ProfileEmailWebViewModel(
        dialogManager,
        externalNavigator,
        ChainRepositoryFactory.newInstance(configBuilder, profileRepository),
        navigator,
        networkStatusChecker,
        urlEnricher,
    )

    /** The profile page's injector (its view models come through a provider, as ProfileWebFragmentInjector sets it). */
    @Provides
    @IntoMap
    @ClassKey(ProfileWebFragment::class)
    fun provideProfileWebInjector(presenter: Provider<ProfileWebViewModel>): AndroidInjector.Factory<*> =
        ProfileWebFragmentSubcomponent.Builder { ProfileWebFragmentSubcomponent { fragment -> ProfileWebFragmentInjector.injectPresenter(fragment, presenter) } }

    /**
     * The fragment receives the Provider itself, so each get() call on this unscoped binding
     * builds a new ProfileEmailWebViewModel.
     */
    @Provides
    @IntoMap
    @ClassKey(ProfileEmailWebFragment::class)
    fun provideProfileEmailWebInjector(presenter: Provider<ProfileEmailWebViewModel>): AndroidInjector.Factory<*> =
        ProfileEmailWebFragmentSubcomponent.Builder { ProfileEmailWebFragmentSubcomponent { fragment -> fragment.viewModelProvider = presenter } }
}
