/*
 * Edits the mock overlay settings: two bound properties start from the stored values, with the
 * delay held as text, and saveAndExit writes both back before leaving the screen.
 */
package debug.mockoverlay

import app.observable.bindable
import app.sandbox.di.BindingIds
import app.sandbox.di.SettingsNavigator
import com.ixtafen.core.arch.mvvm.BaseViewModel
import sandbox.data.MockOverlaySettings

class MockOverlayViewModel @javax.inject.Inject constructor(
    private val navigator: SettingsNavigator,
    private val repository: MockOverlaySettings,
) : BaseViewModel<Any>() {

    var mockOverlay: Boolean by bindable(repository.mockOverlayEnabled, BindingIds.MOCK_OVERLAY)
    /**
     * The delay is held as a String for text input and parsed back to a Long only in saveAndExit.
     */
    var overlayDelay: String by bindable(repository.mockOverlayDelay.toString(), BindingIds.OVERLAY_DELAY)

    fun navigateBack() {
        navigator.shouldPopBackStack()
    }

    fun saveAndExit() {
        // A cleared or non-numeric delay keeps the saved one.
        repository.mockOverlayEnabled = mockOverlay
        repository.mockOverlayDelay = overlayDelay.toLongOrNull() ?: repository.mockOverlayDelay
        navigateBack()
    }
}
