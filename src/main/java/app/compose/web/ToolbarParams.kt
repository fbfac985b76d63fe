/*
 * Holds the modifier and system bar appearance handed to the toolbar composable.
 */
package app.compose.web

import androidx.compose.ui.Modifier
import com.ixtafen.core.ui.SystemUiAppearance

data class ToolbarParams(val modifier: Modifier, val appearance: SystemUiAppearance)
