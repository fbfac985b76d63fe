/*
 * Builds AuthViewModel instances for Dagger from ten providers, one for each constructor argument.
 * The providers are stored when the factory is built. Each get() call reads every provider once
 * and passes the results, in a fixed order, through newInstance to the AuthViewModel constructor.
 * newInstance can also be called directly with values already in hand, which skips the providers.
 * A provider's position in the constructor and in create, not the field's name, decides which
 * AuthViewModel argument it feeds.
 */
package app.auth.di;

import auth.AuthFlow;

import auth.AuthenticationManagerImpl;

import app.auth.biometrics.JsInterfaceProvider;

import app.auth.biometrics.SetupAuthBiometricsManagerProvider;

import app.auth.nav.AuthNavGraph;

import app.core.TextFetcher;

import app.dialogs.DialogManager;

import app.navigation5.LinkOpener;

import app.web2.DeeplinkHandler;

import com.ixtafen.auth.presentation.AuthViewModel;

import com.ixtafen.core.checkers.NetworkStatusChecker;

import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so it can be used wherever a Provider<AuthViewModel> is expected,
 * such as the provider that AuthFragmentMembersInjector stores.
 */
public final class AuthPresenterFactory implements Factory<AuthViewModel> {
    /**
     * Go by each field's type rather than its name: this one supplies the
     * AuthenticationManagerImpl, interceptorsProvider supplies the set of DeeplinkHandler, and
     * dispatcherProvider supplies the TextFetcher.
     */
    private final Provider<AuthenticationManagerImpl> jwtProvider;

    private final Provider<JsInterfaceProvider> userProvider;

    private final Provider<SetupAuthBiometricsManagerProvider> tokenProvider;

    private final Provider<DialogManager> authApiProvider;

    private final Provider<Set<DeeplinkHandler>> interceptorsProvider;

    private final Provider<LinkOpener> sessionProvider;

    private final Provider<AuthFlow> storageProvider;

    private final Provider<AuthNavGraph> analyticsProvider;

    private final Provider<NetworkStatusChecker> networkCheckerProvider;

    private final Provider<TextFetcher> dispatcherProvider;

    /**
     * Only stores the providers; nothing is read from them until get() is called, so building the
     * factory creates no dependency.
     */
    public AuthPresenterFactory(Provider<AuthenticationManagerImpl> jwtProvider,
            Provider<JsInterfaceProvider> userProvider,
            Provider<SetupAuthBiometricsManagerProvider> tokenProvider,
            Provider<DialogManager> authApiProvider,
            Provider<Set<DeeplinkHandler>> interceptorsProvider,
            Provider<LinkOpener> sessionProvider, Provider<AuthFlow> storageProvider,
            Provider<AuthNavGraph> analyticsProvider,
            Provider<NetworkStatusChecker> networkCheckerProvider,
            Provider<TextFetcher> dispatcherProvider) {
        this.jwtProvider = jwtProvider;
        this.userProvider = userProvider;
        this.tokenProvider = tokenProvider;
        this.authApiProvider = authApiProvider;
        this.interceptorsProvider = interceptorsProvider;
        this.sessionProvider = sessionProvider;
        this.storageProvider = storageProvider;
        this.analyticsProvider = analyticsProvider;
        this.networkCheckerProvider = networkCheckerProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    /**
     * Static shortcut for the constructor, with the same parameter order.
     */
    public static AuthPresenterFactory create(Provider<AuthenticationManagerImpl> jwtProvider,
            Provider<JsInterfaceProvider> userProvider,
            Provider<SetupAuthBiometricsManagerProvider> tokenProvider,
            Provider<DialogManager> authApiProvider,
            Provider<Set<DeeplinkHandler>> interceptorsProvider,
            Provider<LinkOpener> sessionProvider, Provider<AuthFlow> storageProvider,
            Provider<AuthNavGraph> analyticsProvider,
            Provider<NetworkStatusChecker> networkCheckerProvider,
            Provider<TextFetcher> dispatcherProvider) {
        return new AuthPresenterFactory(jwtProvider, userProvider, tokenProvider, authApiProvider, interceptorsProvider, sessionProvider, storageProvider, analyticsProvider, networkCheckerProvider, dispatcherProvider);
    }

    /**
     * Passes the arguments to the AuthViewModel constructor by position, in exactly this order, so
     * any change to that constructor's parameters must be mirrored here and in get().
     */
    public static AuthViewModel newInstance(AuthenticationManagerImpl authenticationManager,
                                            JsInterfaceProvider jsInterfaceProvider,
                                            SetupAuthBiometricsManagerProvider biometricsManagerProvider,
                                            DialogManager dialogManager,
                                            Set<DeeplinkHandler> deeplinkHandlers, LinkOpener linkOpener,
                                            AuthFlow authFlow,
                                            AuthNavGraph authNavGraph, NetworkStatusChecker networkStatusChecker, TextFetcher textFetcher) {
        return new AuthViewModel(authenticationManager, jsInterfaceProvider, biometricsManagerProvider, dialogManager, deeplinkHandlers, linkOpener, authFlow, authNavGraph, networkStatusChecker, textFetcher);
    }

    @Override
    public AuthViewModel get() {
        // Calls get() on all ten providers on every call, left to right, so each call yields a new
        // AuthViewModel; whether the dependencies it receives are shared depends on how each
        // provider is bound.
        return newInstance(jwtProvider.get(), userProvider.get(), tokenProvider.get(), authApiProvider.get(), interceptorsProvider.get(), sessionProvider.get(), storageProvider.get(), analyticsProvider.get(), networkCheckerProvider.get(), dispatcherProvider.get());
    }
}
