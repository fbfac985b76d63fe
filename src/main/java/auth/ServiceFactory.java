/*
 * Dagger factory that exposes a BiometricsJsInterface as a BaseJsInterface via
 * JsInterfaceModule.provideJsInterface, pulling a new interface from its provider on each get()
 * and rejecting a null result with NullPointerException through Preconditions.checkNotNull.
 */
package auth;

import app.auth.biometrics.BaseJsInterface;
import app.auth.biometrics.BiometricsJsInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceFactory implements Factory<BaseJsInterface> {
	
	private final JsInterfaceModule module;
	private final Provider<BiometricsJsInterface> biometricsJsInterface;
	
	public ServiceFactory(JsInterfaceModule module, Provider<BiometricsJsInterface> biometricsJsInterface) {
		this.module = module;
		this.biometricsJsInterface = biometricsJsInterface;
	}
	
	/**
	 * Takes the concrete BiometricsJsInterface and returns whatever BaseJsInterface the module
	 * builds from it.
	 */
	public static BaseJsInterface provide(JsInterfaceModule module, BiometricsJsInterface biometricsJsInterface) {
		return Preconditions.checkNotNull(module.provideJsInterface(biometricsJsInterface));
	}
	
	public static ServiceFactory create(JsInterfaceModule module, Provider<BiometricsJsInterface> biometricsJsInterface) {
		return new ServiceFactory(module, biometricsJsInterface);
	}
	
	@Override
	public BaseJsInterface get() {
		return provide(module, biometricsJsInterface.get());
	}
}
