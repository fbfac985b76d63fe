/*
 * Supplies the LoginFlowHandler from AuthComponent's jsManagers, or the injected stub when none is
 * returned.
 */
package app.auth.biometrics

import auth.AuthComponent
import javax.inject.Inject

class SetupAuthBiometricsManagerProvider @Inject constructor(
    private val dummyManager: StubLoginFlowHandler
) {
    fun getManager(): LoginFlowHandler {
        return AuthComponent.getComponent().jsManagers().firstOrNull() ?: dummyManager
    }
}
