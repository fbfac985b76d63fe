/*
 * Dagger factory for SettingsNavigator: instance() returns one shared factory that Holder creates
 * on first use, while create() and get() build a new SettingsNavigator on every call.
 */
package app.sandbox.di;

import dagger.internal.Factory;

public final class SingletonFactory implements Factory<SettingsNavigator> {
	private static final class Holder {
		private static final SingletonFactory INSTANCE = new SingletonFactory();
		
		static SingletonFactory instance() {
			return INSTANCE;
		}
	}
	
	public static SingletonFactory instance() {
		return Holder.instance();
	}
	
	public static SettingsNavigator create() {
		return new SettingsNavigator();
	}
	
	@Override
	public SettingsNavigator get() {
		return create();
	}
}
