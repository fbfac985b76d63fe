/*
 * Holds the seven hint anchors that the sandbox hint screen and its view model share.
 */
package app.sandbox.hint

import app.hintview.HintAnchor

data class SandboxHintUiState(
    val topLeft: HintAnchor,
    val topRight: HintAnchor,
    val allAnchor: HintAnchor,
    val stepsAnchor: HintAnchor,
    val centerAnchor: HintAnchor,
    val bottomLeftAnchor: HintAnchor,
    val bottomRightAnchor: HintAnchor,
)
