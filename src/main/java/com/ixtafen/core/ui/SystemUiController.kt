/*
 * A controller with a settable system UI appearance, plus factories that bind one to a view's or a
 * fragment's lifecycle. The view factory caches its controller in the view's tag, so repeated
 * calls only change the appearance; the fragment factory builds and registers a new controller on
 * each call.
 */
package com.ixtafen.core.ui

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.binding2.getActivity
import app.ui.ViewIds

interface SystemUiController {

    var appearance: SystemUiAppearance

    companion object {

        fun forView(view: View, appearance: SystemUiAppearance): SystemUiController =
            (view.getTag(ViewIds.SYSTEM_UI_CONTROLLER) as? LifecycleSystemUiController)?.apply {
                this.appearance = appearance
            } ?: LifecycleSystemUiController(
                activityProvider = { view.findActivity() },
                enabledProvider = { view.isViewReady() }
            ).apply {
                this.appearance = appearance

                // An attached view can resolve its lifecycle owner right away; a detached one
                // waits for AttachStateListener.
                if (view.isAttachedToWindow) {
                    view.findViewTreeLifecycleOwner()
                        ?.lifecycle
                        ?.addObserver(this)
                } else {
                    view.addOnAttachStateChangeListener(AttachStateListener(view, view, this))
                }

                view.setTag(ViewIds.SYSTEM_UI_CONTROLLER, this)
            }

        fun forFragment(
            fragment: Fragment,
            enabled: () -> Boolean,
            appearance: SystemUiAppearance,
        ): SystemUiController {
            // The caller's flag counts only while the fragment is at least STARTED.
            fun Fragment.isEnabled(): Boolean {
                return hasStateForSystemUiController() && enabled()
            }

            return LifecycleSystemUiController(
                activityProvider = { fragment.activity },
                enabledProvider = { fragment.isEnabled() }
            ).apply {
                this.appearance = appearance
                fragment.lifecycle.addObserver(this)
            }
        }

        private fun View.findActivity(): Activity? {
            return context.getActivity()
        }

        private fun View.isViewReady(): Boolean {
            // Ready when attached and either no Selectable fragment hosts the view or that
            // fragment is selected; an unselected one blocks changes.
            return getViewController()?.isSelected()?.not() != true && isAttachedToWindow
        }
    }
}
