/*
 * Handles callback URLs the base parser does not recognise by logging them and returning a generic
 * failure.
 */
package app.detail

import api.core.GenericActionError
import app.di3.logUnknownCallback
import com.ixtafen.core.logging.Logger

class LoggingRedirectParser : RedirectParser() {
    override fun onOtherUrl(url: String): RedirectResult {
        Logger.logUnknownCallback(url)
        return RedirectResult.Failure(GenericActionError)
    }
}
