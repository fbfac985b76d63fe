package app.di4

import app.model.color.ResourceLookup
import app.splash.Navigator
import auth.session.UserSession
import dagger.Module
import dagger.Provides
import dagger.android.support.AndroidSupportInjectionModule

/**
 * The screens' injection (dagger.android's dispatching injectors and one injector per screen) and what a
 * session shares: the signed-in user's session and the start screens' navigator, one of each per process.
 */
@Module(includes = [AndroidSupportInjectionModule::class, ScreensModule::class])
class SessionModule {
    private val userSession = UserSession()
    private var splashNavigator: Navigator? = null

    @Provides
    fun provideUserSession(): UserSession = userSession

    @Provides
    fun provideSplashNavigator(metaResources: ResourceLookup): Navigator =
        splashNavigator ?: Navigator(metaResources).also { splashNavigator = it }
}
