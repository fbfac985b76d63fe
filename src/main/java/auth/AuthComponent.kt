/*
 * Holds one AuthComponent in a static field that exposes the JS interface, login-flow handler and
 * fetcher sets; setComponent must run before getComponent, which throws while the field is null.
 */
package auth

import app.actions.SuspendFetcher
import app.auth.biometrics.BaseJsInterface
import app.auth.biometrics.LoginFlowHandler

interface AuthComponent {

    fun jsInterfaces(): Set<BaseJsInterface>

    fun jsManagers(): Set<LoginFlowHandler>

    fun jsHandlers(): Set<SuspendFetcher>

    companion object {

        private var component: AuthComponent? = null

        fun getComponent(): AuthComponent = component!!

        fun setComponent(component: AuthComponent) {
            this.component = component
        }
    }
}
