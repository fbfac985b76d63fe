package app.di2;

import app.auth2.AuthService;
import lifecycle.ForegroundTracker;

public final class ServiceFactory implements ie.c_2<NotificationMessageHandlerImpl>
{
	private final le.a_2<AuthService> authServiceProvider;
	private final le.a_2<ForegroundTracker> foregroundTrackerProvider;
	private final le.a_2<NotificationDisplayer> notificationDisplayerProvider;

	public ServiceFactory(le.a_2<AuthService> authServiceProvider, le.a_2<ForegroundTracker> foregroundTrackerProvider, le.a_2<NotificationDisplayer> notificationDisplayerProvider)
	{
		this.authServiceProvider = authServiceProvider;
		this.foregroundTrackerProvider = foregroundTrackerProvider;
		this.notificationDisplayerProvider = notificationDisplayerProvider;
	}


	public static ServiceFactory create(le.a_2<AuthService> authServiceProvider, le.a_2<ForegroundTracker> foregroundTrackerProvider, le.a_2<NotificationDisplayer> notificationDisplayerProvider)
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
		return provide(authServiceProvider.get(), foregroundTrackerProvider.get(), notificationDisplayerProvider.get());
	}

}
