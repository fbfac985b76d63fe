/*
 * Dagger factory for NotificationDisplayer: get() asks the provider for a Context and passes it to
 * provide. provide builds a new displayer, so each get() call returns a fresh instance.
 */
package app.di2;

import android.content.Context;

public final class ContextFactory implements dagger.internal.Factory<NotificationDisplayer>
{
	private final javax.inject.Provider<Context> contextProvider;

	public ContextFactory(javax.inject.Provider<Context> contextProvider)
	{
		this.contextProvider = contextProvider;
	}


	public static ContextFactory create(javax.inject.Provider<Context> contextProvider)
	{
		return new ContextFactory(contextProvider);
	}


	public static NotificationDisplayer provide(Context context)
	{
		return new NotificationDisplayer(context);
	}


	@Override
	public NotificationDisplayer get()
	{
		return provide(contextProvider.get());
	}

}
