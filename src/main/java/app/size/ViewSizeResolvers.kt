package app.size

import android.view.View

/** Create a new [ViewSizeResolver] that measures [view]. */
public fun <T : View> viewSizeResolver(
    view: T,
    subtractPadding: Boolean = true,
): ViewSizeResolver<T> = RealViewSizeResolver(view, subtractPadding)
