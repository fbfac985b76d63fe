package app.remoteconfig

import app.webservice.WebServiceConfig

internal fun WebServiceConfigModel.toRemoteConfig(): WebServiceConfig {
    // Missing timeouts default to 10_000; missing auth, scopes or status become empty.
    return WebServiceConfig(
        baseUrl = baseUrl,
        validAudiences = auth?.audiences.orEmpty(),
        validScopes = auth?.scopes.orEmpty(),
        subscriptionKey = this.subscriptionKey,
        readTimeoutDuration = this.readTimeout ?: 10_000,
        writeTimeoutDuration = this.writeTimeout ?: 10_000,
        status = this.status.orEmpty(),
    )
}
