@file:JvmName("WindowInsetsKt")

package app.ui

import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import app.binding2.DimensionUtils

/**
 * Applies window insets as padding to the target view. If [statusBar] or [navigationBar] are true,
 * the corresponding top and bottom insets will be applied. If [ime] is true, the keyboard (IME)
 * insets will also be applied. If none of these is provided, nothing is applied. If
 * [insetsAsMargin] is true, the insets will be applied as margins rather than padding. If
 * [changeHeight] is true, the view height will be increased by the applied top and bottom insets.
 */
fun View.applyWindowInsetsPadding(
    statusBar: Boolean? = null,
    navigationBar: Boolean? = null,
    ime: Boolean? = null,
    insetsAsMargin: Boolean = false,
    changeHeight: Boolean = false,
) {
    // Ensure we are not in edit mode and have at least one param provided
    if (isInEditMode || listOfNotNull(statusBar, navigationBar, ime).isEmpty()) return

    // Replaces any listener previously set on this view, so the latest call decides which insets
    // are applied.
    ViewCompat.setOnApplyWindowInsetsListener(this) { rootView, rootInsets ->
        val baseStatusBarInsets = rootInsets.getInsets(WindowInsetsCompat.Type.statusBars())
        val baseNavigationBarInsets = rootInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
        val baseImeInsets = rootInsets.getInsets(WindowInsetsCompat.Type.ime())

        // Starts from zero so that only requested inset types are combined. Flags left null or
        // false contribute nothing.
        var insetValue = Insets.NONE
        if (statusBar == true) {
            insetValue = Insets.add(insetValue, baseStatusBarInsets)
        }
        if (navigationBar == true) {
            insetValue = Insets.add(insetValue, baseNavigationBarInsets)
        }
        if (ime == true) {
            insetValue = Insets.add(insetValue, baseImeInsets)
        }

        // Compute the new margins or padding from the stored values and apply them
        val mainInsets = if (insetsAsMargin) {
            // Insets are handled differently on API 30+ than on earlier versions
            val isTiramisuOrLater = Build.VERSION.SDK_INT > Build.VERSION_CODES.Q

            // The check is true on API levels above Q. There the current layout margins are the
            // base. Otherwise the stable system insets for the requested bars are used.
            val bottomMargin = if (isTiramisuOrLater) {
                (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
            } else if (navigationBar == true) {
                rootView.rootWindowInsets.stableInsetBottom
            } else 0

            val topMargin = if (isTiramisuOrLater) {
                (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
            } else if (statusBar == true) {
                rootView.rootWindowInsets.stableInsetTop
            } else 0

            val startMargin = (layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
            val endMargin = (layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0

            // The first pass stores the base under the tag and later passes reuse it, so insets
            // are never added on top of already-inset margins.
            combineWithStoredOffset(
                view = this,
                id = ViewIds.initialMarginTag,
                base = Rect(startMargin, topMargin, endMargin, bottomMargin),
                toAdd = insetValue
            ).also { mainInsets ->
                DimensionUtils.setMargins(
                    this,
                    mainInsets.left,
                    mainInsets.top,
                    mainInsets.right,
                    mainInsets.bottom
                )
            }
        } else {
            // Padding is combined with the stored initial padding in the same way. For example, a
            // stored top of 16 plus a 24 status bar inset gives 40 on every dispatch.
            combineWithStoredOffset(
                view = this,
                id = ViewIds.initialPaddingTag,
                base = Rect(
                    paddingLeft,
                    paddingTop,
                    paddingRight,
                    paddingBottom
                ),
                toAdd = insetValue
            ).also { mainInsets ->
                setPadding(
                    mainInsets.left,
                    mainInsets.top,
                    mainInsets.right,
                    mainInsets.bottom
                )
            }
        }

        // Handle height changes with margins
        if (changeHeight && layoutParams.height > 0) {
            // Reached only for fixed positive heights. The first height seen is stored, so 56 with
            // insets of 24 top and 48 bottom becomes 128 each time.
            val previousHeight = getTag(ViewIds.initialHeightTag) as? Int
            // Set the tag if null
            if (previousHeight == null) setTag(ViewIds.initialHeightTag, layoutParams.height)
            val targetHeight = (previousHeight ?: layoutParams.height) +
                    insetValue.top + insetValue.bottom
            // Update when this is the first time or the height differs from the stored one
            if (previousHeight == null || previousHeight != targetHeight) {
                updateLayoutParams {
                    this.height = targetHeight
                }
            }
        }

        // The applied amount is removed from the insets passed on, so views further down do not
        // apply it twice.
        rootInsets.inset(insetValue)
    }
}

/** Adds [toAdd] to the offset stored in the view's tag, storing [base] first if none is stored */
private fun combineWithStoredOffset(view: View, id: Int, base: Rect, toAdd: Insets): Rect {
    val storedOffset = view.getTag(id) as? Rect
    val baseRect = Rect(toAdd.left, toAdd.top, toAdd.right, toAdd.bottom)
    return if (storedOffset == null) {
        view.setTag(id, base)
        addRects(base, baseRect)
    } else {
        addRects(storedOffset, baseRect)
    }
}

/** Combines [rect1] and [rect2] into a single object */
private fun addRects(rect1: Rect, rect2: Rect): Rect {
    return Rect(
        rect1.left + rect2.left,
        rect1.top + rect2.top,
        rect1.right + rect2.right,
        rect1.bottom + rect2.bottom
    )
}
