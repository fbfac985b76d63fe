package app.di4

import app.callbacks.BonusFeatureCallbacksImpl
import app.callbacks.ReviewCallbacks
import app.callbacks.ShoppingListCallbacks
import app.model.color.ResourceLookup
import app.navigation4.AppNavigator
import app.navigation4.NavGraphRouter
import app.navigation5.BaseNavigationViewModel
import app.navigation5.RxNavigator
import app.review.AppReviewSource
import app.splash.Navigator
import auth.AuthModule
import auth.session.UserSession
import bonus.nav.BonusFeatureCallbacks
import dagger.Module
import dagger.Provides
import dagger.android.support.AndroidSupportInjectionModule
import javax.inject.Provider
import payment.flow.PaymentFlowView
import shoppinglist.nav.ShoppingListOfferListener

/**
 * The screens' injection (dagger.android's dispatching injectors and one injector per screen) and what a
 * session shares: the signed-in user's session the start screens' navigator and the dashboard's, one of each per process.
 */
// start-auth: the login page's JS bridge (biometric key) and the after-login biometrics prompt, on their use cases
@Module(
    includes = [
        AndroidSupportInjectionModule::class, ScreensModule::class, AuthModule::class,
        auth.JsInterfaceModule::class, app.biometric.usecases.BiometricUseCasesModule::class,
    ],
)
class SessionModule {
    private val userSession = UserSession()
    private var splashNavigator: Navigator? = null
    private var dashboardNavigator: NavGraphRouter? = null

    @Provides
    fun provideUserSession(): UserSession = userSession

    @Provides
    fun provideSplashNavigator(metaResources: ResourceLookup): Navigator =
        splashNavigator ?: Navigator(metaResources).also { splashNavigator = it }

    @Provides
    fun provideDashboardNavigator(
        metaResources: ResourceLookup,
        appNavigator: AppNavigator,
        featureNavigators: Map<Int, @JvmSuppressWildcards Provider<BaseNavigationViewModel>>,
    ): NavGraphRouter =
        dashboardNavigator ?: NavGraphRouter(metaResources, appNavigator, featureNavigators).also { dashboardNavigator = it }

    /** The dashboard's view model sends its tab directions through the dashboard's navigator. */
    @Provides
    fun provideDashboardDispatcher(navigator: NavGraphRouter): RxNavigator = navigator

    /** The bonus screens' callbacks: a bonus item's receipt opens in the dashboard's navigator. */
    @Provides
    fun provideBonusFeatureCallbacks(appNavigator: AppNavigator, navigator: NavGraphRouter): BonusFeatureCallbacks =
        BonusFeatureCallbacksImpl(appNavigator, navigator)

    /** The shopping list's offer callbacks: offer labels, and an offer item opens its offer in the dashboard's navigator. */
    @Provides
    fun provideShoppingListOfferListener(appNavigator: AppNavigator, navigator: NavGraphRouter): ShoppingListOfferListener =
        ShoppingListCallbacks(appNavigator, navigator)

    /** The payment screens' callbacks: a submitted PIN schedules the app review prompt. */
    @Provides
    fun providePaymentFlowView(appReviewSource: AppReviewSource): PaymentFlowView = ReviewCallbacks(appReviewSource)
}
