package app.auth.biometrics

import auth.AuthComponent

class JsInterfaceProvider(
    private val dummyJSInterface: DummyJsInterface,
) {
    /**
     * The first registered interface wins. With none registered, the no-op dummy is returned, so
     * callers never get null.
     */
    fun getActiveJsInterface(): BaseJsInterface =
        AuthComponent.getComponent().jsInterfaces().firstOrNull() ?: dummyJSInterface
}
