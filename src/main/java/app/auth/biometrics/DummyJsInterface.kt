package app.auth.biometrics

/**
 * Has no bridge methods. It is returned when AuthComponent holds no interfaces.
 */
class DummyJsInterface : BaseJsInterface() {
    override val scriptSource: String = "idpApp"
}
