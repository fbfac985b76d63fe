package app.remoteconfig

import javax.inject.Inject

/** Where the app configuration is loaded from until setBaseUrl changes it. */
class RemoteConfigDefaults @Inject constructor(apiClient: ApiClient) {
    val url: String = apiClient.baseUrl
}
