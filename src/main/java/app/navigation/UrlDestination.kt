/*
 * A destination for a URL, with custom-tab and web-wrapper flags and optional WebSettings.
 */
package app.navigation

import com.ixtafen.core.navigation.external.WebSettings

data class UrlDestination(
    val url: String,
    val useCustomTab: Boolean,
    val useWebWrapper: Boolean,
    val webSettings: WebSettings?,
) : Destination
