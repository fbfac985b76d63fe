/*
 * Copies the hideCloseButton flag from the decoded bridge model into the event that listeners
 * receive.
 */
package app.closebutton

internal object CloseButtonMapper {

    fun toCloseButtonEvent(model: ChangeCloseButtonModel): ChangeCloseButtonEvent = mapPayload(model)

    private fun mapPayload(model: ChangeCloseButtonModel) = ChangeCloseButtonEvent(hideCloseButton = model.hideCloseButton)
}
