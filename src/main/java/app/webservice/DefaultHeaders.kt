package app.webservice

import app.config.AppConfig

object DefaultHeaders {

    val acceptLanguageHeader: Header get() = Header("Accept-Language", AppConfig.locale.toLanguageTag())
    val userAgentHeader: Header get() = Header("User-Agent", System.getProperty("http.agent").orEmpty())
}
