package app.imagetarget

import android.view.View

/**
 * A drawable callback target bound to one view of type T.
 */
interface ViewTarget<T : View> : DrawableCallbacks {

    /** Gets the current [View]. */
    val view: T
}
