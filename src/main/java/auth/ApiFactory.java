/*
 * Dagger factory for TokenStore: get() takes a fresh EncryptedTokenStore from its provider and
 * hands it, with the AuthModule, to the static provide, which calls providePreferences. Nothing is
 * cached, and Preconditions.checkNotNull throws NullPointerException if the module returns null.
 */
package auth;

import app.auth.EncryptedTokenStore;
import app.auth.TokenStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiFactory implements Factory<TokenStore> {
	
	private final AuthModule module;
	private final Provider<EncryptedTokenStore> store;
	
	public ApiFactory(AuthModule module, Provider<EncryptedTokenStore> store) {
		this.module = module;
		this.store = store;
	}
	
	public static TokenStore provide(AuthModule module, EncryptedTokenStore store) {
		return Preconditions.checkNotNull(module.providePreferences(store));
	}
	
	public static ApiFactory create(AuthModule module, Provider<EncryptedTokenStore> store) {
		return new ApiFactory(module, store);
	}
	
	@Override
	public TokenStore get() {
		return provide(module, store.get());
	}
}
