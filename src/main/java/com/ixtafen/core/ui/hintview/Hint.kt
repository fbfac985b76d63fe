/*
 * Describes one hint tied to a screen element: a title, a message, up to two action buttons and an
 * optional step counter. Builder starts every text empty and holds no anchor. Its build call
 * checks that some text and some anchor were set, and also requires a highlight, which only the
 * three anchor setters supply. Equality and hashing look only at the anchors, the padding and the
 * texts.
 */
package com.ixtafen.core.ui.hintview

import android.view.View
import com.ixtafen.core.resources.TextResource
import app.hintview.HintAnchor

/**
 * The constructor itself checks nothing, so a hint made directly can lack every anchor and text
 * that build would insist on.
 */
class Hint(
    val anchor: HintAnchor?,
    val anchorView: View?,
    val anchorViewId: Int,
    val title: TextResource,
    val message: TextResource,
    val leftActionListener: (() -> Unit)?,
    val leftActionText: TextResource,
    val rightActionListener: (() -> Unit)?,
    val rightActionText: TextResource,
    val step: Step?,
    val anchorHighlight: AnchorHighlight,
    val anchorPadding: Int
) {

    enum class AnchorHighlight {
        RECTANGLE,
        CIRCLE,
        CIRCLE_INNER
    }

    // Listeners, step and highlight are not part of equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Hint) return false

        if (anchor != other.anchor) return false
        if (anchorView != other.anchorView) return false
        if (anchorViewId != other.anchorViewId) return false
        if (anchorPadding != other.anchorPadding) return false
        if (title != other.title) return false
        if (message != other.message) return false
        if (leftActionText != other.leftActionText) return false
        if (rightActionText != other.rightActionText) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the same fields that equals compares, using the usual multiply-by-31 chain. A null
        // anchor or view adds 0, so equal hints always get equal hashes.
        var result = anchor?.hashCode() ?: 0
        result = 31 * result + (anchorView?.hashCode() ?: 0)
        result = 31 * result + anchorViewId.hashCode()
        result = 31 * result + anchorPadding.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + leftActionText.hashCode()
        result = 31 * result + rightActionText.hashCode()
        return result
    }

    override fun toString(): String {
        // Unlike equals, this includes the listeners, step and highlight, so two equal hints can
        // print differently.
        return "Hint(anchor=" + anchor + ", anchorView=" + anchorView + ", anchorViewId=" + anchorViewId +
            ", title=" + title + ", message=" + message + ", leftActionListener=" + leftActionListener +
            ", leftActionText=" + leftActionText + ", rightActionListener=" + rightActionListener +
            ", rightActionText=" + rightActionText + ", step=" + step + ", anchorHighlight=" + anchorHighlight +
            ", anchorPadding=" + anchorPadding + ")"
    }

    class Builder {

        private var anchor: HintAnchor? = null
        private var anchorView: View? = null
        /**
         * Zero stands for no id, and build treats it as unset.
         */
        private var anchorViewId: Int = 0
        private var title = TextResource.empty()
        private var message = TextResource.empty()
        private var leftActionListener: (() -> Unit)? = null
        private var leftActionText = TextResource.empty()
        private var rightActionListener: (() -> Unit)? = null
        private var rightActionText = TextResource.empty()
        private var step: Step? = null
        /**
         * Stays null until an anchor setter runs. Every anchor setter assigns it, so once build's
         * anchor check passes it is non-null.
         */
        private var anchorHighlight: AnchorHighlight? = null
        /**
         * Each anchor setter overwrites highlight and padding, so the last anchor setter called
         * decides both.
         */
        private var anchorPadding: Int = 0

        /**
         * Fills only the left slot and clears the right one, undoing an earlier setActions. A
         * later setActions call replaces this again.
         */
        fun setSingleAction(actionText: TextResource, actionListener: () -> Unit): Builder {
            this.leftActionListener = actionListener
            this.leftActionText = actionText
            this.rightActionListener = null
            this.rightActionText = TextResource.empty()
            return this
        }

        /**
         * Needs both a non-empty text and a listener, so setSingleAction with empty text still
         * gives false.
         */
        fun hasLeftAction(): Boolean {
            return leftActionText.isNotEmpty() && leftActionListener != null
        }

        /**
         * Overwrites both slots without checking that either text is non-empty.
         */
        fun setActions(
            leftActionText: TextResource,
            leftActionListener: () -> Unit,
            rightActionText: TextResource,
            rightActionListener: () -> Unit
        ): Builder {
            this.leftActionListener = leftActionListener
            this.leftActionText = leftActionText
            this.rightActionListener = rightActionListener
            this.rightActionText = rightActionText
            return this
        }

        /**
         * The anchor setters don't clear one another. Calling several of them leaves several
         * anchors set at once.
         */
        fun setAnchorViewId(anchorViewId: Int, highlight: AnchorHighlight, padding: Int = 0): Builder {
            this.anchorViewId = anchorViewId
            this.anchorHighlight = highlight
            this.anchorPadding = padding
            return this
        }

        fun setAnchorView(anchorView: View, highlight: AnchorHighlight, padding: Int = 0): Builder {
            this.anchorView = anchorView
            this.anchorHighlight = highlight
            this.anchorPadding = padding
            return this
        }

        fun setAnchor(anchor: HintAnchor, highlight: AnchorHighlight, padding: Int = 0): Builder {
            this.anchor = anchor
            this.anchorHighlight = highlight
            this.anchorPadding = padding
            return this
        }

        fun setTitle(title: TextResource): Builder {
            this.title = title
            return this
        }

        fun setMessage(message: TextResource): Builder {
            this.message = message
            return this
        }

        /**
         * No range check is made, so a negative value or a current above max is stored as given.
         */
        fun setStep(current: Int, max: Int): Builder {
            this.step = Step(current, max)
            return this
        }

        fun build(): Hint {
            // Throws only when title and message are both empty; one non-empty text is enough.
            if (!title.isNotEmpty() && !message.isNotEmpty()) {
                throw IllegalStateException("Hint title or message must be set")
            }
            // An id of 0 counts as missing, so setAnchorViewId(0, ...) alone still fails here,
            // even though it did set a highlight.
            if (anchor == null && anchorViewId == 0 && anchorView == null) {
                throw IllegalStateException("Anchor view is missing")
            }
            // The requireNotNull below cannot throw at this point, because every way of passing
            // the anchor check also set anchorHighlight.
            return Hint(
                anchor = anchor,
                anchorView = anchorView,
                anchorViewId = anchorViewId,
                title = title,
                message = message,
                leftActionListener = leftActionListener,
                leftActionText = leftActionText,
                rightActionListener = rightActionListener,
                rightActionText = rightActionText,
                step = step,
                anchorHighlight = requireNotNull(anchorHighlight),
                anchorPadding = anchorPadding
            )
        }
    }

    /**
     * A position within a hint sequence. Unlike Hint, its equality covers every field it has.
     */
    class Step(val current: Int, val max: Int) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Step) return false

            if (current != other.current) return false
            if (max != other.max) return false

            return true
        }

        override fun hashCode(): Int {
            // An Int hashes to its own value, so Step(2, 5) gives 31 * 2 + 5 = 67.
            var result = current.hashCode()
            result = 31 * result + max.hashCode()
            return result
        }

        override fun toString(): String {
            return "Step(current=" + current + ", max=" + max + ")"
        }
    }
}
