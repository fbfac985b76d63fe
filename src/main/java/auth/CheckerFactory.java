/*
 * Dagger factory for the BaseAuthInterceptor that AuthModule.provideAuthInterceptor builds from an
 * AuthenticationManagerImpl and a kotlinx.serialization Json. get() pulls both from their
 * providers on every call, manager first, then delegates to the static provide, which rejects a
 * null result with NullPointerException.
 */
package auth;

import app.auth2.BaseAuthInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CheckerFactory implements Factory<BaseAuthInterceptor> {
	
	private final AuthModule module;
	private final Provider<AuthenticationManagerImpl> manager;
	private final Provider<kotlinx.serialization.json.Json> json;
	
	public CheckerFactory(AuthModule module, Provider<AuthenticationManagerImpl> manager, Provider<kotlinx.serialization.json.Json> json) {
		this.module = module;
		this.manager = manager;
		this.json = json;
	}
	
	public static BaseAuthInterceptor provide(AuthModule module, AuthenticationManagerImpl manager, kotlinx.serialization.json.Json json) {
		return Preconditions.checkNotNull(module.provideAuthInterceptor(manager, json));
	}
	
	/**
	 * create only forwards its arguments to the constructor; the two are interchangeable.
	 */
	public static CheckerFactory create(AuthModule module, Provider<AuthenticationManagerImpl> manager, Provider<kotlinx.serialization.json.Json> json) {
		return new CheckerFactory(module, manager, json);
	}
	
	@Override
	public BaseAuthInterceptor get() {
		return provide(module, manager.get(), json.get());
	}
}
