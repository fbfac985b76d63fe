/*
 * Shows an information dialog through DialogManager, setting its title, body and button to text
 * resources before handing it to showMessage.
 */
package app.updater

import app.config.CommonStrings
import app.dialogs.DialogManager
import app.dialogs.InfoDialogContent
import app.dialogs.infoDialog
import com.ixtafen.core.resources.TextResource

suspend fun DialogManager.showInfoDialog() {
    showMessage(infoDialog {
        buildInfoDialog(this)
    })
}

/**
 * Fills in the content object passed in by the infoDialog builder block.
 */
private fun buildInfoDialog(infoDialog: InfoDialogContent) {
    infoDialog.title = TextResource.fromRes(InfoStrings.title)
    infoDialog.body = TextResource.fromRes(InfoStrings.body)
    infoDialog.button = TextResource.fromRes(CommonStrings.button)
}
