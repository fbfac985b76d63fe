/*
 * Adds BiometricsJsInterface and SetupAuthBiometricsManagerImpl to the multibound JS interface and
 * login-flow handler sets, next to the empty sets AuthModule declares.
 */
package auth

import app.auth.biometrics.BaseJsInterface
import app.auth.biometrics.BiometricsJsInterface
import app.auth.biometrics.LoginFlowHandler
import app.auth.biometrics.SetupAuthBiometricsManagerImpl
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

/** module for js interfaces. */
@Module
class JsInterfaceModule {

    @Provides
    @IntoSet
    fun provideJsInterface(jsInterface: BiometricsJsInterface): BaseJsInterface = jsInterface

    @Provides
    @IntoSet
    fun provideJsManager(manager: SetupAuthBiometricsManagerImpl): LoginFlowHandler = manager
}
