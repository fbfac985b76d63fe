/*
 * Returns the first bridge from AuthComponent's list, or the dummy bridge when that list is empty.
 */
package app.auth.biometrics

import auth.AuthComponent
import javax.inject.Inject

class JsInterfaceProvider @Inject constructor(
    private val dummyJSInterface: DummyJsInterface,
) {
    fun getActiveJsInterface(): BaseJsInterface =
        AuthComponent.getComponent().jsInterfaces().firstOrNull() ?: dummyJSInterface
}
