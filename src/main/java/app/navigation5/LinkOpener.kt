package app.navigation5

import app.navigation.Destination
import app.navigation.EmailDestination
import app.navigation.LinkDestination
import app.navigation.PhoneNumberDestination
import app.navigation.UrlDestination
import com.ixtafen.core.navigation.external.WebSettings
import com.ixtafen.core.resources.TextResource

interface LinkOpener {
    /**
     * Every helper goes through openTarget, so overriding openTarget alone changes all of them.
     */
    fun openDeepLink(url: String): Boolean {
        return openTarget(LinkDestination(url))
    }

    /**
     * Differs from openUrlWebWrapper only in the last three UrlDestination arguments: the caller's
     * custom-tab choice, then false and null.
     */
    fun openUrl(url: String, useCustomTab: Boolean = false): Boolean {
        return openTarget(UrlDestination(url, useCustomTab, false, null))
    }

    fun openTarget(target: Destination): Boolean

    fun sendEmail(email: String): Boolean {
        return openTarget(EmailDestination(email))
    }

    fun dialPhone(phoneNumber: TextResource): Boolean {
        return openTarget(PhoneNumberDestination(phoneNumber))
    }

    fun openUrlWebWrapper(url: String, settings: WebSettings? = null): Boolean {
        return openTarget(UrlDestination(url, false, true, settings))
    }
}

/**
 * Hands the links a web page cannot open itself to the link opener: mail and phone links, and any
 * scheme other than the web's (the app's deep links, other apps). True when the link was taken, so
 * the web view does not load it.
 */
fun handleUrl(navigator: LinkOpener, url: String): Boolean {
    val scheme = url.substringBefore(':', "").lowercase()
    return when (scheme) {
        "http", "https", "about", "data", "javascript", "file", "blob" -> false
        "mailto" -> navigator.sendEmail(url.substringAfter(':').substringBefore('?'))
        "tel" -> navigator.dialPhone(TextResource.ofText(url.substringAfter(':')))
        "" -> false
        else -> navigator.openDeepLink(url)
    }
}
