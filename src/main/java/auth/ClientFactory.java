/*
 * Dagger factory that turns an AuthenticationManagerImpl into an AuthService through
 * AuthModule.provideManager, calling its provider afresh on each get().
 */
package auth;

import app.auth2.AuthService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClientFactory implements Factory<AuthService> {
	private final AuthModule module;
	private final Provider<AuthenticationManagerImpl> manager;
	
	public ClientFactory(AuthModule module, Provider<AuthenticationManagerImpl> manager) {
		this.module = module;
		this.manager = manager;
	}
	
	/**
	 * Static, so a caller holding a manager can skip the providers; a null from the module ends in
	 * NullPointerException.
	 */
	public static AuthService provide(AuthModule module, AuthenticationManagerImpl manager) {
		return Preconditions.checkNotNull(module.provideManager(manager));
	}
	
	public static ClientFactory create(AuthModule module, Provider<AuthenticationManagerImpl> manager) {
		return new ClientFactory(module, manager);
	}
	
	@Override
	public AuthService get() {
		return provide(module, manager.get());
	}
}
