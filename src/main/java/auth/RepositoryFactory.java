/*
 * Dagger factory that builds AuthenticationManagerImpl through AuthModule.provideAuthManager from
 * eleven provided dependencies plus the module. The constructor and create only store providers;
 * the work happens in get(), which resolves every provider on each call and passes the values in a
 * fixed order to the static provide. That method forwards them unchanged to the module, and a null
 * manager from the module throws NullPointerException through Preconditions.checkNotNull.
 */
package auth;

import app.auth.AuthWebService;
import app.auth.TokenStore;
import app.auth2.AsyncTaskRunner;
import app.di.factories.MessagingTokenSource;
import app.navigation5.LinkOpener;

import auth.session.UserSession;

import auth2.AuthCallbackHandler;

import com.ixtafen.core.checkers.NetworkStatusChecker;

import coroutines.DispatcherProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lifecycle.ForegroundTracker;

public final class RepositoryFactory implements Factory<AuthenticationManagerImpl> {
	/**
	 * module is used directly; every other field is a Provider resolved only when get() runs.
	 */
	private final AuthModule module;
	/**
	 * Each Provider field is final and set once, so a factory instance keeps its wiring for its
	 * whole life.
	 */
	private final Provider<DispatcherProvider> dispatcherProvider;
	private final Provider<TokenStore> tokenStore;
	private final Provider<TokenExchanger> tokenExchanger;
	private final Provider<AuthWebService> authWebService;
	private final Provider<AsyncTaskRunner> asyncTaskRunner;
	private final Provider<LinkOpener> linkOpener;
	private final Provider<ForegroundTracker> foregroundTracker;
	private final Provider<AuthCallbackHandler> authCallbackHandler;
	private final Provider<MessagingTokenSource> messagingTokenSource;
	private final Provider<NetworkStatusChecker> networkStatusChecker;
	private final Provider<UserSession> userSession;
	
	/**
	 * All eleven providers have distinct types, so passing them out of order fails to compile
	 * rather than miswiring the manager.
	 */
	public RepositoryFactory(AuthModule module, Provider<DispatcherProvider> dispatcherProvider, Provider<TokenStore> tokenStore, Provider<TokenExchanger> tokenExchanger, Provider<AuthWebService> authWebService, Provider<AsyncTaskRunner> asyncTaskRunner, Provider<LinkOpener> linkOpener, Provider<ForegroundTracker> foregroundTracker, Provider<AuthCallbackHandler> authCallbackHandler, Provider<MessagingTokenSource> messagingTokenSource, Provider<NetworkStatusChecker> networkStatusChecker, Provider<UserSession> userSession) {
		this.module = module;
		this.dispatcherProvider = dispatcherProvider;
		this.tokenStore = tokenStore;
		this.tokenExchanger = tokenExchanger;
		this.authWebService = authWebService;
		this.asyncTaskRunner = asyncTaskRunner;
		this.linkOpener = linkOpener;
		this.foregroundTracker = foregroundTracker;
		this.authCallbackHandler = authCallbackHandler;
		this.messagingTokenSource = messagingTokenSource;
		this.networkStatusChecker = networkStatusChecker;
		this.userSession = userSession;
	}
	
	/**
	 * Static, so a caller with ready instances can build the manager without providers; arguments
	 * go straight to provideAuthManager in the same order.
	 */
	public static AuthenticationManagerImpl provide(AuthModule module, DispatcherProvider dispatcherProvider, TokenStore tokenStore, TokenExchanger tokenExchanger, AuthWebService authWebService, AsyncTaskRunner asyncTaskRunner, LinkOpener linkOpener, ForegroundTracker foregroundTracker, AuthCallbackHandler authCallbackHandler, MessagingTokenSource messagingTokenSource, NetworkStatusChecker networkStatusChecker, UserSession userSession) {
		return Preconditions.checkNotNull(module.provideAuthManager(dispatcherProvider, tokenStore, tokenExchanger, authWebService, asyncTaskRunner, linkOpener, foregroundTracker, authCallbackHandler, messagingTokenSource, networkStatusChecker, userSession));
	}
	
	/**
	 * Only forwards to the constructor; both leave every provider unresolved.
	 */
	public static RepositoryFactory create(AuthModule module, Provider<DispatcherProvider> dispatcherProvider, Provider<TokenStore> tokenStore, Provider<TokenExchanger> tokenExchanger, Provider<AuthWebService> authWebService, Provider<AsyncTaskRunner> asyncTaskRunner, Provider<LinkOpener> linkOpener, Provider<ForegroundTracker> foregroundTracker, Provider<AuthCallbackHandler> authCallbackHandler, Provider<MessagingTokenSource> messagingTokenSource, Provider<NetworkStatusChecker> networkStatusChecker, Provider<UserSession> userSession) {
		return new RepositoryFactory(module, dispatcherProvider, tokenStore, tokenExchanger, authWebService, asyncTaskRunner, linkOpener, foregroundTracker, authCallbackHandler, messagingTokenSource, networkStatusChecker, userSession);
	}
	
	@Override
	public AuthenticationManagerImpl get() {
		// Java evaluates these provider calls left to right, dispatcherProvider first and
		// userSession last; if one throws, the later ones are never called and no manager is
		// built.
		return provide(module, dispatcherProvider.get(), tokenStore.get(), tokenExchanger.get(), authWebService.get(), asyncTaskRunner.get(), linkOpener.get(), foregroundTracker.get(), authCallbackHandler.get(), messagingTokenSource.get(), networkStatusChecker.get(), userSession.get());
	}
}
