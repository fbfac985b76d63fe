/*
 * Registers a LifecycleSystemUiController with the view tree's lifecycle only once the view is
 * attached, when a lifecycle owner can be found.
 */
package com.ixtafen.core.ui

import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner

internal class AttachStateListener(
    private val attachedView: View,
    private val lifecycleView: View,
    private val controller: LifecycleSystemUiController,
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {
        // Removing itself first means later re-attaches do not add the observer again.
        attachedView.removeOnAttachStateChangeListener(this)
        lifecycleView.findViewTreeLifecycleOwner()
            ?.lifecycle
            ?.addObserver(controller)
    }

    override fun onViewDetachedFromWindow(v: View) = Unit
}
