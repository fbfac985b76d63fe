/*
 * Extends ApplicationModule with build-dependent bindings. These include the API client, whose
 * base URL comes from the developer sandbox preferences outside production, and the list of sample
 * deep links the sandbox shows. There are also interface bindings for auth, navigation, review,
 * network interception, check-in tab ids and the tracking filter. AppComponent lists this module
 * and its builder takes an instance, so the Application passed in here feeds the inherited
 * Application and Context providers. No provider is scoped, so provideApiClient runs again,
 * including setupSandboxPreferences, every time an ApiClient is injected.
 */
package app.di4

import android.app.Application
import android.content.Context
import app.auth2.AsyncTaskRunner
import app.bonus2.BonusDeepLink
import app.callbacks.AuthFeatureCallbacks
import app.callbacks.RestartCallbacks
import app.checkin.CheckinTabs
import app.config.AppConfig
import app.config2.RequestMapperAdapter
import app.deeplink.DeepLinkRoute
import app.di.factories.defaultReviewConfig
import app.di2.NotificationMessageHandler
import app.di2.NotificationMessageHandlerImpl
import app.navigation3.sandboxOptions
import app.navigation4.AppNavigator
import app.navigation5.NavDirectionsProvider
import app.network2.AppInterceptor
import app.receipts2.ReceiptDestination
import app.remoteconfig.ApiClient
import app.review.AppReviewConfig
import app.sandbox.di.NavigationCallbacks
import app.tracking.TrackingFilter
import auth.AuthFlow
import auth.TokenExchanger
import auth.scope.AuthScopeProvider
import com.ixtafen.dalnevio.DalneVioCode
import com.ixtafen.shoppinglist.navigation.ShoppingListDeepLink
import dagger.Module
import dagger.Provides
import deeplink.Deeplink
import deeplink.DeepLinks
import games.link.DeepLink
import illustrations.TabIds
import okhttp3.Interceptor
import providers.PaymentSettingsDeepLink
import sandbox.data.SandboxPreferences
import tellenia.nav.TelleNiaRoute

@Module
class SandboxModule(app: Application) : ApplicationModule(app) {
    @Provides
    fun provideFeatureCallbacks(
        featureCallbacks: AuthFeatureCallbacks,
    ): AuthFlow {
        return ((featureCallbacks))
    }

    @Provides
    fun provideResponseMapper(mapper: AuthScopeProvider): TokenExchanger {
        return mapper
    }

    @Provides
    fun provideAuthSessionSource(): AsyncTaskRunner {
        // ComponentsManagerImpl is referenced rather than constructed, so every injection receives
        // the same value.
        return ComponentsManagerImpl
    }

    @Provides
    fun provideApiClient(
        sandboxPreferences: SandboxPreferences,
    ): ApiClient {
        // Outside production, the options and default are registered before effectiveOption is
        // read, so that read sees this build's options. Production skips the preferences entirely
        // and uses the fixed host.
        if (AppConfig.isNotProduction) {
            setupSandboxPreferences(sandboxPreferences)
        }
        val baseUrl = when (AppConfig.isNotProduction) {
            // Whatever effectiveOption yields becomes the ApiClient base URL, and FeatureModule
            // also uses it as the prefix of the Unleash proxy address.
            true -> sandboxPreferences.effectiveOption

            false -> "https://api.shop.example/"
        }
        return ApiClient(baseUrl = baseUrl)
    }

    private fun setupSandboxPreferences(sandboxPreferences: SandboxPreferences) {
        // The options come from sandboxOptions(), and the default is set to the same host that
        // production uses.
        sandboxPreferences.setOptions(sandboxOptions())
        sandboxPreferences.setDefaultOption("https://api.shop.example/")
    }

    @Provides
    fun provideAppDirectionsSupplier(appDirectionsProvider: AppNavigator): NavDirectionsProvider {
        // The lambda reads openProfileDestination each time the provider is invoked, not once at
        // binding time as NavigationModule's handlers do.
        return NavDirectionsProvider { appDirectionsProvider.openProfileDestination }
    }

    @Provides
    fun provideDeepLinkHandler(handler: NotificationMessageHandlerImpl): NotificationMessageHandler {
        return handler
    }

    @Provides
    fun provideNavigator(): AppReviewConfig {
        return defaultReviewConfig()
    }

    @Provides
    fun provideRequestInterceptor(context: Context): Interceptor {
        // The interceptor is built from the injected Context, which the inherited
        // provideAppContext supplies.
        return AppInterceptor.Builder(context = context).build()
    }

    @Provides
    fun provideDeepLinks(): DeepLinks {
        // Each entry pairs a display name with a URI built by the owning feature's own link
        // helper, so these sample links use the same URI format as the real ones. The arguments
        // are literals, so each entry opens the same target every time. The finished list is
        // wrapped into DeepLinks through let.
        return listOf(
            Deeplink(
                name = "Bonus",
                uri = BonusDeepLink.buildUri(),
            ),
            Deeplink(
                name = "Coupons with chainId",
                uri = DeepLinkRoute.OverviewRoute(
                    "appCoupon",
                    "example",
                ).toUri(),
            ),
            Deeplink(
                name = "Coupons with Game campaignType",
                uri = DeepLinkRoute.OverviewRoute("game").toUri(),
            ),
            Deeplink(
                name = "Coupons details",
                uri = DeepLinkRoute.DetailsRoute(
                    "363058",
                ).toUri(),
            ),
            Deeplink(
                name = "Games Current",
                uri = DeepLink.Current.toUri(),
            ),
            Deeplink(
                name = "Games Specific",
                uri = DeepLink.Specific(gameId = 123).toUri(),
            ),
            Deeplink(
                name = "Payment settings",
                uri = PaymentSettingsDeepLink.buildUri(),
            ),
            Deeplink(
                name = "POS Check In",
                uri = DalneVioCode.buildDefaultUri(location = "testLocation"),
            ),
            Deeplink(
                name = "Receipts Overview",
                uri = ReceiptDestination.ReceiptOverviewDestination.toUri(),
            ),
            Deeplink(
                name = "Shopping List Add item",
                uri = ShoppingListDeepLink.AddItem.toUri(),
            ),
            Deeplink(
                name = "Shopping List Overview",
                uri = ShoppingListDeepLink.Overview.toUri(),
            ),
            Deeplink(
                name = "Stamp cards Overview",
                uri = TelleNiaRoute.Overview.buildUri(),
            ),
        ).let(::DeepLinks)
    }

    @Provides
    fun provideNavigationCallbacks(featureCallbacks: RestartCallbacks): NavigationCallbacks {
        return featureCallbacks
    }

    @Provides
    fun provideTabIds(): TabIds {
        // The three check-in tab ids are kept in a fixed order: first, second, third.
        return TabIds(
            listOf(
                CheckinTabs.first,
                CheckinTabs.second,
                CheckinTabs.third,
            )
        )
    }

    @Provides
    fun provideSettingsStore(): TrackingFilter {
        // Each injection of TrackingFilter gets a new RequestMapperAdapter.
        return RequestMapperAdapter()
    }
}
