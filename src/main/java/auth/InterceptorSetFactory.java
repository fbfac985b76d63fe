package auth;

import app.auth.biometrics.BaseJsInterface;

import ie.Factory;
import ie.Preconditions2;

import java.util.Set;

public final class InterceptorSetFactory implements Factory<Set<BaseJsInterface>> {
	
	private final AuthModule module;
	
	public InterceptorSetFactory(AuthModule module) {
		this.module = module;
	}
	
	public static Set<BaseJsInterface> provide(AuthModule module) {
		return Preconditions2.checkNotNull(module.provideJsInterfaces());
	}
	
	public static InterceptorSetFactory create(AuthModule module) {
		return new InterceptorSetFactory(module);
	}
	
	/**
	 * Calls provideJsInterfaces on every call; this factory has no providers and keeps no set of
	 * its own.
	 */
	@Override
	public Set<BaseJsInterface> get() {
		return provide(module);
	}
}
