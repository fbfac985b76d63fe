/*
 * Holds a request URL, its headers and an optional callback URL.
 */
package app.web.request

data class WebRequestConfig(
    val headers: Map<String, String> = emptyMap(),
    val url: String,
    val callbackUrl: String? = null,
)
