/*
 * Supplies the Set of LoginFlowHandler from AuthModule.provideJsManagers with no other inputs;
 * each get() asks the module again, and a null set throws NullPointerException.
 */
package auth;

import app.auth.biometrics.LoginFlowHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

public final class ModuleSetFactory implements Factory<Set<LoginFlowHandler>> {
	private final AuthModule module;
	
	public ModuleSetFactory(AuthModule module) {
		this.module = module;
	}
	
	public static Set<LoginFlowHandler> provide(AuthModule module) {
		return Preconditions.checkNotNull(module.provideJsManagers());
	}
	
	public static ModuleSetFactory create(AuthModule module) {
		return new ModuleSetFactory(module);
	}
	
	@Override
	public Set<LoginFlowHandler> get() {
		return provide(module);
	}
}
