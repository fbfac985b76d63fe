/*
 * Dagger factory for LoginFlowHandler that passes a SetupAuthBiometricsManagerImpl from its
 * provider to JsInterfaceModule.provideJsManager. Like ServiceFactory, it draws on a
 * JsInterfaceModule rather than an AuthModule. Each get() fetches the manager from the provider
 * again and nothing is stored, so what it returns depends on that provider and the module.
 */
package auth;

import app.auth.biometrics.LoginFlowHandler;
import app.auth.biometrics.SetupAuthBiometricsManagerImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GatewayFactory implements Factory<LoginFlowHandler> {
	private final JsInterfaceModule module;
	private final Provider<SetupAuthBiometricsManagerImpl> manager;
	
	public GatewayFactory(JsInterfaceModule module, Provider<SetupAuthBiometricsManagerImpl> manager) {
		this.module = module;
		this.manager = manager;
	}
	
	public static LoginFlowHandler provide(JsInterfaceModule module, SetupAuthBiometricsManagerImpl manager) {
		return Preconditions.checkNotNull(module.provideJsManager(manager));
	}
	
	public static GatewayFactory create(JsInterfaceModule module, Provider<SetupAuthBiometricsManagerImpl> manager) {
		return new GatewayFactory(module, manager);
	}
	
	@Override
	public LoginFlowHandler get() {
		return provide(module, manager.get());
	}
}
