/*
 * Settings for one service; ServiceBuilder.create reads baseUrl and both timeouts, which are in
 * milliseconds and default to 10000.
 */
package app.webservice

data class WebServiceConfig(
    val baseUrl: String,
    val subscriptionKey: String? = null,
    val audiences: Set<String> = emptySet(),
    val scopes: Set<String> = emptySet(),
    val readTimeout: Long = 10000,
    val writeTimeout: Long = 10000,
    val status: String? = null,
)
