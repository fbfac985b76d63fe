package com.ixtafen.core.ui

import java.io.Serializable

/**
 * Describes in which mode screen should be displayed.
 */
sealed interface ScreenDisplayMode: Serializable {

    /**
     * Screen should be displayed in Full-Screen mode.
     */
    data object FullScreen : ScreenDisplayMode

    /**
     * Screen should be displayed with bottom tab bar.
     */
    data object WithBottomTabBar : ScreenDisplayMode
}
