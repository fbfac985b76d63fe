package app.di4

import app.config.CoreComponent
import app.navigation5.NavigationComponent
import app.tracking.CoreTrackingComponent
import app.ui.CoreUiComponent
import auth.AuthComponent
import app.bonus.LoyaltyModule
import app.di.factories.ProvidersModule
import app.di3.PaymentProvidersModule
import app.google.GoogleServicesModule
import app.shoppinglist.core.ShoppingListModule
import app.navigation5.EmptyProviders
import app.screen.AppModule
import app.sandbox.di.SandboxScreensModule
import app.receipts.di.ReceiptsModule
import app.ui.ComponentRegistry
import com.ixtafen.services.google.worker.UpdateWorkersModule
import com.pelnoren.store.CalgaryApp
import dagger.Component
import javax.inject.Singleton

/** Main application component interface. Provides access to core services and subcomponents. */
@Component(
    modules = [
        AnalyticsModule::class,
        ApiClientModule::class,
        RepositoryModule::class,
        LogModule::class,
        NavigationModule::class,
        SyncModule::class,
        SessionModule::class,
        ConfigConfigurationModule::class,
        FeatureModule::class,
        DatabaseModule::class,
        SandboxModule::class,
        // the start path: the map links the link opener uses, the web views' initializers
        ProvidersModule::class,
        // home-dashboard: the Google services (update checker, review, maps) the dashboard's update manager uses
        GoogleServicesModule::class,
        ComponentRegistry::class,
        // di: the navigation sets NavigationComponent hands out (deep-link resolvers, URI transformers)
        EmptyProviders::class,
        // the app-link router: one AppLinkResolver over NavigationModule's feature link resolvers
        app.navigation5.ResolverSetProvider::class,
        // payment: the payment session, cards, PIN and options under the interfaces their screens ask for
        PaymentProvidersModule::class,
        // loyalty: bonus and stamp-card bindings, their graphs' navigators
        LoyaltyModule::class,
        // shoppinglist: its repositories (the home screen's shopping-list bubble reads them)
        ShoppingListModule::class,
        // notifications-updates: the update workers in the app's worker factory map (WorkerKey)
        UpdateWorkersModule::class,
        // the screens' view model factory (ViewModelKey map), image loader, link opener
        AppModule::class,
        // sandbox: its graph's navigator and its screens' view models
        SandboxScreensModule::class,
        // receipts-profile: the receipts API, the receipts graph's navigator, the receipt list's view model
        ReceiptsModule::class,
        // coupons-games: the coupons web service (lenient decoding), the games screen's callbacks and navigator
        app.closebutton.GamesModule::class,
        // coupons-games: the coupon screens' use cases, content parser, navigator (the coupons graph's) and view models
        app.coupons.inject.CouponsModule::class,
        app.di.AuthServiceModule::class,
        // checkin-scanner: the POS check-in (web service, repository, session) and the check-in code screen's view model
        app.dalnevio.session.DalneVioModule::class,
        // home-dashboard: the web tabs' view models, their request config and their graphs' navigators
        app.web.WebScreensModule::class,
        // receipts-profile: the More menu's view model and the More graph's navigator
        app.moremenu.MoreMenuModule::class,
        // stores: the store finder graph's navigator, its screens' view models, the chain filter's preferences
        app.storefinder.StoreFinderModule::class,
    ],
)
/**
 * Root graph; the child from getAppFactory() sees every binding from these modules.
 */
@Singleton
interface AppComponent : CoreComponent, NavigationComponent, CoreTrackingComponent, CoreUiComponent, AuthComponent {
    fun inject(app: CalgaryApp)

    fun getAppFactory(): AppSubcomponent.Factory

    /**
     * DatabaseModule and SandboxModule take constructor arguments, so both must be set before
     * build(), because Dagger cannot create them itself. ApplicationModule's bindings come in
     * through SandboxModule.
     */
    @Component.Builder
    interface Builder {
        fun build(): AppComponent
        fun setDatabaseModule(module: DatabaseModule): Builder
        fun setSandboxModule(appModule: SandboxModule): Builder
    }

}
