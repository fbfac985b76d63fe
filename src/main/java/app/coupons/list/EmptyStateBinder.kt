@file:JvmName("EmptyStateBinder")

package app.coupons.list

import android.view.View
import app.coupon.DrawableIds
import app.model.color.DrawableResource
import app.ui.ThemeResources
import app.ui.UiStrings
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.ui.EmptyStateView

/**
 * Updates the [EmptyStateView] to reflect the current [EmptyState]
 * provided by the given [EmptyStateHost].
 *
 * - Hides the view when [EmptyState.Hidden] is active
 * - Selects the image depending on the state type
 * - Applies title/body text resources
 * - Shows a call-to-action button for error states
 */
fun EmptyStateView.bindState(state: EmptyStateHost) {
    // Read once so every check below sees the same state.
    val m = state.emptyState

    visibility = if (m is EmptyState.Hidden) View.GONE else View.VISIBLE
    // Hidden leaves the previous title, body and button values on the now-gone view.
    if (m is EmptyState.Hidden) return

    image = when (m) {
        is EmptyState.ErrorEmptyState -> DrawableResource.factory.ofResource(ThemeResources.ERROR_ICON)
        is EmptyState.NoDataEmptyState -> DrawableResource.factory.ofResource(DrawableIds.NO_DATA)
        is AllActivatedState -> DrawableResource.factory.ofResource(DrawableIds.ALL_ACTIVATED)
        // Unreachable after the early return, but it keeps the when exhaustive. A new direct
        // EmptyState type will not compile until it gets a branch.
        EmptyState.Hidden -> return
    }

    title = m.title
    body = m.body

    // Non-error states clear only the click handler, and buttonText keeps its last value.
    if (m is EmptyState.ErrorEmptyState) {
        buttonText = TextResource.factory.ofString(UiStrings.ERROR_BUTTON)
        onButtonClick = { state.onActionClick() }
    } else {
        onButtonClick = null
    }
}
