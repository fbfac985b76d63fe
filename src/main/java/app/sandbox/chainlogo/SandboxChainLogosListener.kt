/*
 * Callbacks the chain logo sandbox screen fires when it is closed or a logo type is picked.
 */
package app.sandbox.chainlogo

interface SandboxChainLogosListener {
    fun onCloseClicked()

    fun onLogoTypeSelected(logoType: SandboxChainLogosUiState.LogoType)
}
