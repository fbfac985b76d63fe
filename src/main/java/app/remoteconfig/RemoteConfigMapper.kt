/*
 * Converts a decoded WebServiceConfigModel into the WebServiceConfig that the web-service layer
 * uses.
 */
package app.remoteconfig

import app.webservice.WebServiceConfig

internal fun WebServiceConfigModel.toRemoteConfig(): WebServiceConfig {
    // A missing auth section gives empty audience and scope sets, missing timeouts become 10_000,
    // and a missing status becomes an empty string.
    return WebServiceConfig(
        baseUrl = baseUrl,
        audiences = auth?.audiences.orEmpty(),
        scopes = auth?.scopes.orEmpty(),
        subscriptionKey = this.subscriptionKey,
        readTimeout = this.readTimeout ?: 10_000,
        writeTimeout = this.writeTimeout ?: 10_000,
        status = this.status.orEmpty(),
    )
}
