package app.ui

import com.ixtafen.core.ui.ScreenDisplayMode

/**
 * An interface for a delegate when the ScreenDisplayMode changes.
 */
interface DisplayModeListener {
    /**
     * Called by ScreenDisplayModeDelegate on the host activity, only when its enabled check
     * passes.
     */
    fun onDisplayModeChanged(screenDisplayMode: ScreenDisplayMode)
}
