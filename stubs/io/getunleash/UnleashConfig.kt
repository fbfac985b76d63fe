// Stand-in for io.getunleash:unleash-android-proxy-sdk (not served here): where and how to fetch toggles.
package io.getunleash

import io.getunleash.polling.AutoPollingMode
import okhttp3.OkHttpClient

data class UnleashConfig(
    val proxyUrl: String,
    val clientKey: String,
    val pollingMode: AutoPollingMode,
    val metricsHttpClient: OkHttpClient?,
) {
    class Builder {
        private var proxyUrl: String? = null
        private var clientKey: String? = null
        private var pollingMode = AutoPollingMode(60_000L)
        private var metricsHttpClient: OkHttpClient? = null
        fun proxyUrl(url: String) = apply { proxyUrl = url }
        fun clientKey(key: String) = apply { clientKey = key }
        fun pollingMode(mode: AutoPollingMode) = apply { pollingMode = mode }
        fun metricsHttpClient(client: OkHttpClient) = apply { metricsHttpClient = client }
        fun build() = UnleashConfig(
            requireNotNull(proxyUrl) { "proxyUrl is required" },
            requireNotNull(clientKey) { "clientKey is required" },
            pollingMode,
            metricsHttpClient,
        )
    }

    companion object {
        fun newBuilder() = Builder()
    }
}
