package app.di4

import app.di.factories.ExternalMapUrlBuilder
import app.di.factories.MessagingTokenSource
import app.google.CurrencyFormatter
import app.google.GoogleInstanceIdProvider
import app.model.color.ResourceLookup
import app.navigation5.LinkOpener
import app.splash.Navigator
import auth.AuthModule
import auth.session.UserSession
import com.ixtafen.core.arch.NavigationHandler
import dagger.Module
import dagger.Provides
import dagger.android.support.AndroidSupportInjectionModule

/**
 * The screens' injection (dagger.android's dispatching injectors and one injector per screen) and what a
 * session shares: the signed-in user's session and the start screens' navigator, one of each per process.
 */
@Module(includes = [AndroidSupportInjectionModule::class, ScreensModule::class, AuthModule::class])
class SessionModule {
    private val userSession = UserSession()
    private var splashNavigator: Navigator? = null

    /*
     * The sign-in's bindings from modules not in the build yet, bound as those modules bind them (app.screen.AppModule:
     * the link opener; app.google.GoogleServicesModule: the messaging token and the map links); they go when those
     * modules come in.
     */
    @Provides
    fun provideLinkOpener(navigator: NavigationHandler): LinkOpener = navigator

    @Provides
    fun provideMessagingTokenSource(provider: GoogleInstanceIdProvider): MessagingTokenSource = provider

    @Provides
    fun provideMapsUriBuilder(googleMapsUriBuilder: CurrencyFormatter): ExternalMapUrlBuilder = googleMapsUriBuilder

    @Provides
    fun provideUserSession(): UserSession = userSession

    @Provides
    fun provideSplashNavigator(metaResources: ResourceLookup): Navigator =
        splashNavigator ?: Navigator(metaResources).also { splashNavigator = it }
}
