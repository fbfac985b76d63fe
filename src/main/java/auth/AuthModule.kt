/*
 * Dagger bindings for authentication: one singleton AuthenticationManagerImpl is built from its
 * dependencies and used both as the AuthService and by the interceptor. EncryptedTokenStore is
 * bound as the TokenStore the manager receives. The two ElementsIntoSet providers add empty sets,
 * so the multibound JS interface and handler sets can be injected even when no other module adds
 * to them.
 */
package auth

import app.auth.AuthWebService
import app.auth.EncryptedTokenStore
import app.auth.TokenStore
import app.auth.biometrics.BaseJsInterface
import app.auth.biometrics.LoginFlowHandler
import app.auth2.AsyncTaskRunner
import app.auth2.AuthService
import app.auth2.BaseAuthInterceptor
import app.di.factories.MessagingTokenSource
import app.navigation5.LinkOpener
import auth.session.UserSession
import auth2.AuthCallbackHandler
import com.ixtafen.core.checkers.NetworkStatusChecker
import coroutines.DispatcherProvider
import dagger.Module
import dagger.Provides
import dagger.multibindings.ElementsIntoSet
import javax.inject.Singleton
import kotlinx.serialization.json.Json
import lifecycle.ForegroundTracker

@Module
class AuthModule {

    /**
     * Unscoped, so each injection gets a new interceptor, but every one wraps the same singleton
     * manager.
     */
    @Provides
    fun provideAuthInterceptor(
        authManager: AuthenticationManagerImpl,
        json: Json,
    ): BaseAuthInterceptor {
        return AuthorizationInterceptor(authManager, json)
    }

    @Provides
    fun providePreferences(preferences: EncryptedTokenStore): TokenStore = preferences

    @Provides
    fun provideManager(manager: AuthenticationManagerImpl): AuthService = manager

    /**
     * Singleton scope means the interceptor and the AuthService binding share one manager instance
     * within the component.
     */
    @Provides
    @Singleton
    fun provideAuthManager(
        appDispatchers: DispatcherProvider,
        authPreferences: TokenStore,
        authScopesMapper: TokenExchanger,
        authWebService: AuthWebService,
        daggerComponentsManager: AsyncTaskRunner,
        externalNavigator: LinkOpener,
        foregroundMonitor: ForegroundTracker,
        getAuthTokenUseCase: AuthCallbackHandler,
        instanceIdProvider: MessagingTokenSource,
        networkStatusChecker: NetworkStatusChecker,
        userRepository: UserSession,
    ): AuthenticationManagerImpl {
        return AuthenticationManagerImpl(
            appDispatchers,
            authPreferences,
            authScopesMapper,
            authWebService,
            daggerComponentsManager,
            externalNavigator,
            foregroundMonitor,
            getAuthTokenUseCase,
            instanceIdProvider,
            networkStatusChecker,
            userRepository,
        )
    }

    /**
     * Contributes no elements; it only ensures Set<BaseJsInterface> has a binding.
     */
    @Provides
    @ElementsIntoSet
    fun provideJsInterfaces(): Set<BaseJsInterface> = emptySet()

    /**
     * Same as above for Set<LoginFlowHandler>.
     */
    @Provides
    @ElementsIntoSet
    fun provideJsManagers(): Set<LoginFlowHandler> = emptySet()
}
