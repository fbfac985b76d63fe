/*
 * Dagger factory for the Set of BaseJsInterface that AuthModule.provideJsInterfaces returns; with
 * no provider dependencies, get() is just provide(module), and a null set is rejected by
 * checkNotNull.
 */
package auth;

import app.auth.biometrics.BaseJsInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

public final class InterceptorSetFactory implements Factory<Set<BaseJsInterface>> {
	
	private final AuthModule module;
	
	public InterceptorSetFactory(AuthModule module) {
		this.module = module;
	}
	
	public static Set<BaseJsInterface> provide(AuthModule module) {
		return Preconditions.checkNotNull(module.provideJsInterfaces());
	}
	
	public static InterceptorSetFactory create(AuthModule module) {
		return new InterceptorSetFactory(module);
	}
	
	@Override
	public Set<BaseJsInterface> get() {
		return provide(module);
	}
}
