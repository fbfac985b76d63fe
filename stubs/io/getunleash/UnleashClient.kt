// Stand-in for io.getunleash:unleash-android-proxy-sdk (not served here): a client of the Unleash proxy
// protocol. It fetches GET <proxyUrl>?<context> with the client key as Authorization, reads
// {"toggles":[{"name","enabled","variant":{"name","enabled","payload":{"type","value"}}}]}, writes them to the
// cache and answers isEnabled/getVariant from it, calling the polling mode's listeners (ready after the first poll,
// answered or not).
package io.getunleash

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import io.getunleash.cache.ToggleCache
import io.getunleash.data.Payload
import io.getunleash.data.Toggle
import io.getunleash.data.Variant
import io.getunleash.data.disabledVariant
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class UnleashClient private constructor(
    private val httpClient: OkHttpClient,
    private val unleashConfig: UnleashConfig,
    unleashContext: UnleashContext,
    private val cache: ToggleCache,
) {
    @Volatile
    var unleashContext: UnleashContext = unleashContext
        private set

    private var ready = false
    private val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor { r ->
        Thread(r, "unleash-poller").apply { isDaemon = true }
    }

    init {
        val rate = unleashConfig.pollingMode.pollRateDuration
        if (rate > 0) {
            executor.scheduleWithFixedDelay(::fetch, 0, rate, TimeUnit.MILLISECONDS)
        } else {
            executor.execute(::fetch)
        }
    }

    fun updateContext(unleashContext: UnleashContext) {
        this.unleashContext = unleashContext
        executor.execute(::fetch)
    }

    fun close() {
        executor.shutdownNow()
    }

    fun isEnabled(toggleName: String, defaultValue: Boolean = false): Boolean =
        cache.read(CACHE_KEY)[toggleName]?.enabled ?: defaultValue

    fun getVariant(toggleName: String): Variant =
        cache.read(CACHE_KEY)[toggleName]?.variant ?: disabledVariant

    private fun fetch() {
        val mode = unleashConfig.pollingMode
        try {
            val url = unleashConfig.proxyUrl.toHttpUrl().newBuilder().apply {
                unleashContext.toQuery().forEach { (k, v) -> addQueryParameter(k, v) }
            }.build()
            val request = Request.Builder().url(url)
                .header("Authorization", unleashConfig.clientKey)
                .header("Accept", "application/json")
                .build()
            val toggles = httpClient.newCall(request).execute().use { response ->
                if (!response.isSuccessful) throw IllegalStateException("Unleash proxy answered ${response.code}")
                parse(response.body!!.string())
            }
            val changed = cache.read(CACHE_KEY) != toggles
            cache.write(CACHE_KEY, toggles)
            if (changed) mode.togglesUpdatedListener()
        } catch (e: Exception) {
            mode.erroredListener(e)
        }
        // As the SDK does: every poll ends checked, and the first one makes the client ready whether or not the
        // proxy answered (reads then come from the cache).
        mode.togglesCheckedListener()
        if (!ready) {
            ready = true
            mode.readyListener()
        }
    }

    private fun parse(body: String): Map<String, Toggle> {
        val root = ObjectMapper().readTree(body)
        val result = LinkedHashMap<String, Toggle>()
        for (node in root.path("toggles")) {
            val name = node.path("name").asText()
            val variantNode = node.path("variant")
            val variant = if (variantNode.isMissingNode || variantNode.isNull) disabledVariant else Variant(
                variantNode.path("name").asText("disabled"),
                variantNode.path("enabled").asBoolean(false),
                variantNode.path("payload").takeIf { it.isObject }?.let { payload(it) },
            )
            result[name] = Toggle(name, node.path("enabled").asBoolean(false), variant)
        }
        return result
    }

    private fun payload(node: JsonNode) = Payload(node.path("type").asText(), node.path("value"))

    class Builder {
        private var httpClient: OkHttpClient? = null
        private var unleashConfig: UnleashConfig? = null
        private var unleashContext: UnleashContext = UnleashContext()
        private var cache: ToggleCache? = null
        fun httpClient(client: OkHttpClient) = apply { httpClient = client }
        fun unleashConfig(config: UnleashConfig) = apply { unleashConfig = config }
        fun unleashContext(context: UnleashContext) = apply { unleashContext = context }
        fun cache(cache: ToggleCache) = apply { this.cache = cache }
        fun build() = UnleashClient(
            httpClient ?: OkHttpClient(),
            requireNotNull(unleashConfig) { "unleashConfig is required" },
            unleashContext,
            cache ?: MemoryCache(),
        )
    }

    private class MemoryCache : ToggleCache {
        private val map = HashMap<String, Map<String, Toggle>>()
        override fun read(key: String) = map[key] ?: emptyMap()
        override fun write(key: String, value: Map<String, Toggle>) { map[key] = value }
    }

    companion object {
        private const val CACHE_KEY = "toggles"
        fun newBuilder() = Builder()
    }
}
