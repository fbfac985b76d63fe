package app.di2;

import android.content.Context;

public final class ContextFactory implements ie.c_2<NotificationDisplayer>
{
	private final le.a_2<Context> contextProvider;

	public ContextFactory(le.a_2<Context> contextProvider)
	{
		this.contextProvider = contextProvider;
	}


	public static ContextFactory create(le.a_2<Context> contextProvider)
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
