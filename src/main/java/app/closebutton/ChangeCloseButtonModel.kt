/*
 * A serializable form of the close-button flag, written under a fixed SerialName.
 */
package app.closebutton

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.ixtafen.games.ChangeCloseButtonModel")
internal data class ChangeCloseButtonModel(public val hideCloseButton: Boolean)
