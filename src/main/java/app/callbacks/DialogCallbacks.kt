/*
 * A TelleNia source that is always enabled and whose fetch shows the support wizard through the
 * dialog manager.
 */
package app.callbacks

import app.dialogs.DialogManager
import app.navigation3.showSupportWizard
import tellenia.nav.TelleNiaSource

internal class DialogCallbacks(
    private val dialogManager: DialogManager,
) : TelleNiaSource {
    override fun isEnabled(): Boolean = true

    override suspend fun fetchTelleNia() = dialogManager.showSupportWizard()
}
