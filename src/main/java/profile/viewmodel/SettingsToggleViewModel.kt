/*
 * Flips the overlay flag stored in MockOverlaySettings, then notifies bindings and reapplies the
 * theme from the new value.
 */
package profile.viewmodel

import app.sandbox.di.ThemeManager
import com.ixtafen.core.arch.mvvm.BaseViewModel
import sandbox.data.MockOverlaySettings

class SettingsToggleViewModel @javax.inject.Inject constructor(
    private val repository: MockOverlaySettings
) : BaseViewModel<Any>() {

    fun isEnabled(): Boolean = repository.isOverlayShown

    fun toggle() {
        repository.isOverlayShown = !repository.isOverlayShown
        notifyChange()
        // Runs after the flag flip, so the theme receives the updated state.
        ThemeManager.applyTheme(isEnabled())
    }
}
