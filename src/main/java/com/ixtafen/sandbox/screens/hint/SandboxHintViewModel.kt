/*
 * Drives a sandbox screen that demonstrates anchored hints. Each public method builds one or more
 * Hint objects with a title, a message, optional actions and an anchor highlight shape, then
 * passes them to the injected HintManager inside launchOnInactive. The items list is a
 * random-length set of Presenter rows whose callback routes back into showHintListItem, so each
 * row can anchor a hint to its own View. showOnRandomItem needs the owner, an ItemViewProvider, to
 * turn a row index into a View asynchronously; without an owner or a resolved view, it shows
 * nothing.
 */
package com.ixtafen.sandbox.screens.hint

import android.content.Context
import android.view.View
import com.ixtafen.core.arch.mvvm.BaseViewModel
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.ui.hintview.Hint
import com.ixtafen.core.ui.hintview.buildSequence
import fenvetro.Presenter
import app.dialogs.HintManager
import app.sandbox.di.BindingIds
import app.sandbox.di.StringResIds
import app.sandbox.di.ViewIds
import kotlin.random.Random
import listadapter.DiffItem
import app.observable.resettingBindable
import app.binding2.showToast

class SandboxHintViewModel @javax.inject.Inject constructor(
    private val context: Context,
    private val hintManager: HintManager
) :
    BaseViewModel<SandboxHintViewModel.ItemViewProvider>() {

    /**
     * The owner of this view model implements this interface; findItemView suspends and may return
     * null for an index that has no view.
     */
    interface ItemViewProvider {
        suspend fun findItemView(index: Int): View?
    }

    /**
     * The list is created once at construction by createItems and published under
     * BindingIds.items.
     */
    val items: List<DiffItem> by resettingBindable(
        createItems(),
        BindingIds.items
    )

    private fun createItems(): List<DiffItem> {
        // nextInt(10) yields 0..9, so size is 5..14. Because 0..size is inclusive, the list holds
        // size+1 items; for example, size 5 gives six Presenters indexed 0..5.
        val size = Random.nextInt(10) + 5
        return (0..size).map { Presenter(it, ::showHintListItem) }
    }

    /**
     * Single-hint requests are wrapped in launchOnInactive here instead of calling HintManager
     * directly.
     */
    private fun showHint(hint: Hint) {
        launchOnInactive { hintManager.showHint(hint) }
    }

    /**
     * Each Presenter receives this method as a function reference and passes in the row's View and
     * its index; the hint anchors to that View object rather than to a view id.
     */
    private fun showHintListItem(view: View, i: Int) {
        showHint(
            Hint.Builder()
                .setTitle(TextResource.factory.ofText("Hint for item #$i"))
                .setMessage(TextResource.factory.ofString(StringResIds.hint_message))
                .setAnchorView(view, Hint.AnchorHighlight.RECTANGLE)
                .build()
        )
    }

    /**
     * This requests six hints in a fixed order; how they overlap or queue depends on HintManager.
     */
    fun showAllHints() {
        showBasicRectangleHint()
        showBasicRectangleHint2()
        showBasicRectangleHint3()
        showCircleHint()
        showActionHint()
        showCircleInnerHint()
    }

    fun showActionHint() {
        showHint(
            Hint.Builder()
                .setTitle(TextResource.factory.ofString(StringResIds.hint_title))
                .setMessage(TextResource.factory.ofString(StringResIds.hint_message))
                .setSingleAction(TextResource.factory.ofString(StringResIds.left_action)) {
                    // setSingleAction attaches one action whose callback shows a toast through the
                    // injected Context.
                    context.showToast("Left action")
                }
                .setAnchorViewId(ViewIds.action_hint_anchor, Hint.AnchorHighlight.RECTANGLE)
                .build()
        )
    }

    /**
     * Pairs the CIRCLE_INNER highlight with two actions; setActions takes label and callback pairs
     * in left-then-right order.
     */
    fun showCircleInnerHint() {
        showHint(
            Hint.Builder()
                .setTitle(TextResource.factory.ofText("Hint with circle inside"))
                .setMessage(TextResource.factory.ofString(StringResIds.hint_message))
                .setActions(
                    TextResource.factory.ofString(StringResIds.left_action),
                    { context.showToast("Left action") },
                    TextResource.factory.ofString(StringResIds.right_action),
                    { context.showToast("Right action") })
                .setAnchorViewId(ViewIds.circle_inner_hint_anchor, Hint.AnchorHighlight.CIRCLE_INNER)
                .build()
        )
    }

    fun showCircleHint() {
        showHint(
            Hint.Builder()
                .setTitle(TextResource.factory.ofString(StringResIds.hint_title))
                .setMessage(TextResource.factory.ofString(StringResIds.hint_message))
                .setAnchorViewId(ViewIds.circle_hint_anchor, Hint.AnchorHighlight.CIRCLE)
                .build()
        )
    }


    /**
     * buildSequence receives unbuilt Builders rather than Hints, and the result goes to showHints
     * in a single call. The first step reuses the circle anchor id but highlights it as a
     * rectangle.
     */
    fun showHintsWithSteps() {
        val hints = buildSequence(
            Hint.Builder()
                .setTitle(TextResource.factory.ofText("Hint #1"))
                .setMessage(TextResource.factory.ofString(StringResIds.hint_message))
                .setAnchorViewId(ViewIds.circle_hint_anchor, Hint.AnchorHighlight.RECTANGLE),
            Hint.Builder()
                .setTitle(TextResource.factory.ofText("Hint #2"))
                .setMessage(TextResource.factory.ofString(StringResIds.hint_message))
                .setAnchorViewId(ViewIds.second_step_anchor, Hint.AnchorHighlight.RECTANGLE),
            Hint.Builder()
                .setTitle(TextResource.factory.ofText("Hint #3"))
                .setMessage(TextResource.factory.ofString(StringResIds.hint_message))
                .setAnchorViewId(ViewIds.third_step_anchor, Hint.AnchorHighlight.RECTANGLE)
        )
        launchOnInactive { hintManager.showHints(hints) }
    }


    fun showOnRandomItem() {
        // The index is drawn from 0 until items.size before the coroutine starts, so it is a
        // position within the current list.
        val index = Random.nextInt(items.size)
        launchOnInactive {
            // If no ItemViewProvider is attached, owner is null and nothing is shown.
            owner?.also {
                val first =
                    it.findItemView(index)
                // If findItemView returns null, the hint is skipped without any message.
                first?.also { itemView ->
                    val hint = Hint.Builder()
                        .setTitle(TextResource.factory.ofText("Hint on item #$index"))
                        .setMessage(TextResource.factory.ofString(StringResIds.hint_message))
                        .setAnchorView(itemView, Hint.AnchorHighlight.RECTANGLE)
                        .build()
                    hintManager.showHint(hint)
                }
            }
        }
    }

    fun showBasicRectangleHint() {
        showHint(
            Hint.Builder()
                .setTitle(TextResource.factory.ofString(StringResIds.hint_title))
                .setMessage(TextResource.factory.ofString(StringResIds.hint_message))
                .setAnchorViewId(ViewIds.rectangle_hint_anchor, Hint.AnchorHighlight.RECTANGLE)
                .build()
        )
    }

    /**
     * The three rectangle variants differ only in their anchor view id.
     */
    fun showBasicRectangleHint2() {
        showHint(
            Hint.Builder()
                .setTitle(TextResource.factory.ofString(StringResIds.hint_title))
                .setMessage(TextResource.factory.ofString(StringResIds.hint_message))
                .setAnchorViewId(ViewIds.rectangle_hint_anchor_2, Hint.AnchorHighlight.RECTANGLE)
                .build()
        )
    }

    fun showBasicRectangleHint3() {
        showHint(
            Hint.Builder()
                .setTitle(TextResource.factory.ofString(StringResIds.hint_title))
                .setMessage(TextResource.factory.ofString(StringResIds.hint_message))
                .setAnchorViewId(ViewIds.rectangle_hint_anchor_3, Hint.AnchorHighlight.RECTANGLE)
                .build()
        )
    }
}
