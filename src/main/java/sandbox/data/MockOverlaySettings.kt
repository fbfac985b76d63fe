/*
 * Exposes the mock overlay switch and delay as properties that read and write straight through to
 * SandboxPreferences, plus an unsaved shown flag.
 */
package sandbox.data

import javax.inject.Inject

class MockOverlaySettings @Inject constructor(
    private val preferences: SandboxPreferences,
) {

    var mockOverlayEnabled: Boolean
        get() = preferences.mockOverlayEnabled
        set(value) {
            preferences.mockOverlayEnabled = value
        }

    var mockOverlayDelay: Long
        get() = preferences.mockOverlayDelay
        set(value) {
            preferences.mockOverlayDelay = value
        }

    /**
     * Held only in memory, so it reads false again for each new instance.
     */
    var isOverlayShown: Boolean = false

}
