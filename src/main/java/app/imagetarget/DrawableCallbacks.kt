package app.imagetarget

import android.graphics.drawable.Drawable

/**
 * Every callback defaults to doing nothing, so implementers override only the states they display.
 */
interface DrawableCallbacks {
    /**
     * Handles the drawable of a successful result.
     *
     * @param result The drawable to be shown.
     */
    fun onSuccess(result: Drawable) {}

    /**
     * Handles the drawable of an error.
     *
     * @param error The drawable to be shown.
     */
    fun onError(error: Drawable?) {}

    /**
     * Handles the placeholder drawable.
     *
     * @param placeholder The placeholder drawable to be shown.
     */
    fun onLoadStarted(placeholder: Drawable?) {}
}
