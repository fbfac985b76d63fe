/*
 * Dagger factory for NotificationMessageHandlerImpl, built from an AuthService, a
 * ForegroundTracker and a NotificationDisplayer, each from its own provider. The static provide
 * builds the handler directly from ready instances. get() resolves all three providers on every
 * call and passes them in constructor order, so each call creates a new handler.
 */
package app.di2;

import app.auth2.AuthService;
import lifecycle.ForegroundTracker;

public final class ServiceFactory implements dagger.internal.Factory<NotificationMessageHandlerImpl>
{
	private final javax.inject.Provider<AuthService> authServiceProvider;
	private final javax.inject.Provider<ForegroundTracker> foregroundTrackerProvider;
	private final javax.inject.Provider<NotificationDisplayer> notificationDisplayerProvider;

	/**
	 * Stores the providers without calling them; nothing is resolved until get().
	 */
	public ServiceFactory(javax.inject.Provider<AuthService> authServiceProvider, javax.inject.Provider<ForegroundTracker> foregroundTrackerProvider, javax.inject.Provider<NotificationDisplayer> notificationDisplayerProvider)
	{
		this.authServiceProvider = authServiceProvider;
		this.foregroundTrackerProvider = foregroundTrackerProvider;
		this.notificationDisplayerProvider = notificationDisplayerProvider;
	}


	public static ServiceFactory create(javax.inject.Provider<AuthService> authServiceProvider, javax.inject.Provider<ForegroundTracker> foregroundTrackerProvider, javax.inject.Provider<NotificationDisplayer> notificationDisplayerProvider)
	{
		return new ServiceFactory(authServiceProvider, foregroundTrackerProvider, notificationDisplayerProvider);
	}


	public static NotificationMessageHandlerImpl provide(AuthService authService, ForegroundTracker foregroundTracker, NotificationDisplayer notificationDisplayer)
	{
		return new NotificationMessageHandlerImpl(authService, foregroundTracker, notificationDisplayer);
	}


	@Override
	public NotificationMessageHandlerImpl get()
	{
		// Resolves the providers in argument order, so a failing provider stops the later ones
		// from being asked.
		return provide(authServiceProvider.get(), foregroundTrackerProvider.get(), notificationDisplayerProvider.get());
	}

}
