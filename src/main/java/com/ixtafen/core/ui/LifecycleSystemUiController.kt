/*
 * Stores a system UI appearance and applies it to the activity both when it is set and on each
 * onStart of the observed lifecycle, but only while enabledProvider returns true.
 */
package com.ixtafen.core.ui

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.binding2.setSystemUiAppearance

internal class LifecycleSystemUiController(
    private val activityProvider: () -> Activity?,
    private val enabledProvider: () -> Boolean,
) : SystemUiController, DefaultLifecycleObserver {

    override var appearance: SystemUiAppearance = SystemUiAppearance.Inverted
        set(value) {
            field = value
            applyAppearance()
        }

    override fun onStart(owner: LifecycleOwner) {
        applyAppearance()
    }

    /**
     * When disabled or when no activity is found, nothing is applied; the stored value is applied
     * again on the next onStart.
     */
    private fun applyAppearance() {
        if (enabledProvider()) {
            activityProvider()?.setSystemUiAppearance(appearance)
        }
    }
}
