/*
 * No-op bridge with the same script source, used when no real bridge exists.
 */
package app.auth.biometrics

import javax.inject.Inject

class DummyJsInterface @Inject constructor() : BaseJsInterface() {
    override val scriptSource: String = "idpApp"
}
