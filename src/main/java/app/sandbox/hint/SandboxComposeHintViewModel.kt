/*
 * Drives a sandbox screen for trying out hint overlays: each listener callback picks an anchor
 * from the UI state, pairs it with a highlight shape, and hands the built hint to the hint manager
 * inside viewModelScope. Single hints go through showHint, while showWithSteps passes three hints
 * to the manager as one sequence. The anchors are created once, and uiState is never replaced
 * here, so every call reads the same anchor objects the screen got from the state. Closing asks
 * the navigator to pop the back stack.
 */
package app.sandbox.hint

import androidx.lifecycle.viewModelScope
import app.compose.BaseViewModel
import app.dialogs.HintManager
import app.hintview.HintAnchor
import app.hintview.createHintAnchor
import app.sandbox.di.SettingsNavigator
import app.sandbox.di.SandboxStringResIds
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.ui.hintview.Hint
import com.ixtafen.core.ui.hintview.buildSequence
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal class SandboxComposeHintViewModel @javax.inject.Inject constructor(
    private val hintManager: HintManager,
    private val navigator: SettingsNavigator,
) : BaseViewModel<SandboxHintUiState>(), HintScreenListener {

    /**
     * Holds seven anchors, each from its own createHintAnchor call; the show methods read them
     * back through uiState.value.
     */
    override val uiState = MutableStateFlow(
        SandboxHintUiState(
            topLeft = createHintAnchor(),
            topRight = createHintAnchor(),
            allAnchor = createHintAnchor(),
            stepsAnchor = createHintAnchor(),
            centerAnchor = createHintAnchor(),
            bottomLeftAnchor = createHintAnchor(),
            bottomRightAnchor = createHintAnchor()
        )
    )

    /**
     * Every single hint uses the same title and message resources and differs only in anchor and
     * shape; launching in viewModelScope ties the request to the view model's lifetime.
     */
    private fun showHint(anchor: HintAnchor, highlight: Hint.AnchorHighlight) {
        viewModelScope.launch {
            val hint = Hint.Builder()
                .setTitle(TextResource.string(SandboxStringResIds.DialogTitle))
                .setMessage(TextResource.string(SandboxStringResIds.PickerLabel))
                .setAnchor(anchor = anchor, highlight = highlight)
                .build()
            hintManager.showHint(hint = hint)
        }
    }

    override fun onCloseClicked() {
        navigator.shouldPopBackStack()
    }

    override fun showCenter() = showHint(uiState.value.centerAnchor, Hint.AnchorHighlight.CIRCLE)
    override fun showWithSteps() {
        // The builders are passed unbuilt, in this order: top-left rectangle, bottom-right circle,
        // then the steps anchor with an inner circle; the titles are literal text, not resources.
        val sequence = buildSequence(
            Hint.Builder()
                .setTitle(TextResource.text("Hint #1"))
                .setMessage(TextResource.string(SandboxStringResIds.PickerLabel))
                .setAnchor(anchor = uiState.value.topLeft, highlight = Hint.AnchorHighlight.RECTANGLE),
            Hint.Builder()
                .setTitle(TextResource.text("Hint #2"))
                .setMessage(TextResource.string(SandboxStringResIds.PickerLabel))
                .setAnchor(anchor = uiState.value.bottomRightAnchor, highlight = Hint.AnchorHighlight.CIRCLE),
            Hint.Builder()
                .setTitle(TextResource.text("Hint #3"))
                .setMessage(TextResource.string(SandboxStringResIds.PickerLabel))
                .setAnchor(anchor = uiState.value.stepsAnchor, highlight = Hint.AnchorHighlight.CIRCLE_INNER)
        )
        viewModelScope.launch {
            hintManager.showHints(hints = sequence)
        }
    }

    override fun showTopLeft() = showHint(uiState.value.topLeft, Hint.AnchorHighlight.RECTANGLE)
    override fun showTopRight() = showHint(uiState.value.topRight, Hint.AnchorHighlight.RECTANGLE)
    override fun showBottomLeft() = showHint(uiState.value.bottomLeftAnchor, Hint.AnchorHighlight.RECTANGLE)
    override fun showBottomRight() = showHint(uiState.value.bottomRightAnchor, Hint.AnchorHighlight.CIRCLE_INNER)
    /**
     * Each call below launches its own coroutine, so the manager gets five separate showHint
     * requests in this order.
     */
    override fun showAll() {
        showTopLeft()
        showTopRight()
        showCenter()
        showBottomLeft()
        showBottomRight()
    }

    /**
     * Unlike the other show methods, the anchor comes from the caller rather than from uiState.
     */
    override fun showTopWide(anchor: HintAnchor) = showHint(anchor, Hint.AnchorHighlight.RECTANGLE)
}
