/*
 * Builds request headers from current state: Accept-Language from AppConfig.locale's language tag
 * and User-Agent from the http.agent system property, or empty when it is unset. Each access
 * builds a new Header, so locale changes show up on the next request.
 */
package app.webservice

import app.config.AppConfig

object DefaultHeaders {

    val acceptLanguageHeader: Header get() = Header("Accept-Language", AppConfig.locale.toLanguageTag())
    val userAgentHeader: Header get() = Header("User-Agent", System.getProperty("http.agent").orEmpty())

    /** The same headers under the names other callers use. */
    fun acceptLanguageHeader(): Header = acceptLanguageHeader
    fun userAgentHeader(): Header = userAgentHeader
    /**
     * The JvmName is needed because the default getter name would clash on the JVM with the getter
     * of acceptLanguageHeader.
     */
    @get:JvmName("acceptLanguageHeaderValue")
    val AcceptLanguageHeader: Header get() = acceptLanguageHeader
    @get:JvmName("userAgentHeaderValue")
    val UserAgentHeader: Header get() = userAgentHeader
}
