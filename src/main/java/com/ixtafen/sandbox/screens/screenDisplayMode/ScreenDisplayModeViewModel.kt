/*
 * Turns the display-mode screen's actions into calls. The two select methods each send one fixed
 * ScreenDisplayMode to the owning listener. goBack asks the injected SettingsNavigator to pop the
 * back stack.
 */
package com.ixtafen.sandbox.screens.screenDisplayMode

import com.ixtafen.core.arch.mvvm.BaseViewModel
import com.ixtafen.core.ui.ScreenDisplayMode
import app.sandbox.di.SettingsNavigator

class ScreenDisplayModeViewModel @javax.inject.Inject constructor(
    private val navigator: SettingsNavigator
) : BaseViewModel<ScreenDisplayModeViewModel.ScreenDisplayModeListener>() {

    private fun dispatchMode(mode : ScreenDisplayMode) {
        // If no owner is attached, the safe call skips the listener and the mode is dropped
        // without any error.
        owner?.showDisplayMode(mode)
    }

    fun goBack() {
        navigator.shouldPopBackStack()
    }

    fun selectFullScreen() {
        dispatchMode(ScreenDisplayMode.FullScreen)
    }

    fun selectWithBottomTabBar() {
        dispatchMode(ScreenDisplayMode.WithBottomTabBar)
    }

    /**
     * The hosting fragment implements this to receive the selected mode.
     */
    interface ScreenDisplayModeListener {
        fun showDisplayMode(mode : ScreenDisplayMode)
    }
}
