package app.detail

import android.net.Uri

abstract class RedirectParser {
    /**
     * Check order matters: an exact match with the callback is Success before any error parameter
     * is examined.
     */
    fun parseResult(url: String, callbackUrl: String): RedirectResult = when {
        !url.startsWith(callbackUrl) -> RedirectResult.Ignored
        url == callbackUrl -> RedirectResult.Success
        url.hasErrorParameter() -> RedirectResult.Cancelled
        else -> onOtherUrl(url)
    }

    abstract fun onOtherUrl(url: String): RedirectResult

    // True when the url carries an "error" query parameter with an empty value.
    private fun String.hasErrorParameter(): Boolean {
        val error = Uri.parse(this).getQueryParameter("error")
        return error != null && error.isEmpty()
    }

    companion object
}
