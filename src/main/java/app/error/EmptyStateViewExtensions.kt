/*
 * Shows the EmptyStateView with the themed error image and the content's title and body, or hides
 * it when the content is null.
 */
package app.error

import android.view.View
import app.model.color.DrawableResource.DrawableResourceFactory.toDrawable
import app.ui.ThemeResources
import com.ixtafen.core.resources.orEmpty
import com.ixtafen.core.ui.EmptyStateView

fun EmptyStateView.bindErrorContent(errorContent: ErrorContent?) {
    visibility = if (errorContent != null) View.VISIBLE else View.GONE

    image = ThemeResources.error_image.toDrawable()
    title = errorContent?.title.orEmpty()
    body = errorContent?.body.orEmpty()
}
