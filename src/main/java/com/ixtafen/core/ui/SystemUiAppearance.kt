package com.ixtafen.core.ui

import java.io.Serializable

/**
 * Describes in which schema should be displayed system UI:
 * status/navigation bars and Keyboard.
 */
sealed interface SystemUiAppearance: Serializable {

    /**
     * UI elements displayed in light colors.
     */
    data object Regular : SystemUiAppearance

    /**
     * UI elements displayed in dark colors.
     */
    data object Inverted : SystemUiAppearance

    companion object {
        /** The appearance screens take when they name none. */
        val Default: SystemUiAppearance = Regular
    }
}
