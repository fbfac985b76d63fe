// Stand-in for io.getunleash:unleash-android-proxy-sdk (not served here): who asks for the toggles.
package io.getunleash

data class UnleashContext(
    val userId: String? = null,
    val sessionId: String? = null,
    val remoteAddress: String? = null,
    val properties: Map<String, String> = emptyMap(),
    val appName: String? = null,
    val environment: String? = null,
    val instanceId: String? = null,
) {
    /** The context as the proxy's query parameters. */
    fun toQuery(): Map<String, String> {
        val q = LinkedHashMap<String, String>()
        userId?.let { q["userId"] = it }
        sessionId?.let { q["sessionId"] = it }
        remoteAddress?.let { q["remoteAddress"] = it }
        appName?.let { q["appName"] = it }
        environment?.let { q["environment"] = it }
        instanceId?.let { q["instanceId"] = it }
        properties.forEach { (k, v) -> q["properties[$k]"] = v }
        return q
    }

    class Builder {
        private var ctx = UnleashContext()
        fun userId(userId: String?) = apply { ctx = ctx.copy(userId = userId) }
        fun sessionId(sessionId: String?) = apply { ctx = ctx.copy(sessionId = sessionId) }
        fun appName(appName: String?) = apply { ctx = ctx.copy(appName = appName) }
        fun environment(environment: String?) = apply { ctx = ctx.copy(environment = environment) }
        fun instanceId(instanceId: String?) = apply { ctx = ctx.copy(instanceId = instanceId) }
        fun properties(properties: Map<String, String>) = apply { ctx = ctx.copy(properties = properties) }
        fun build() = ctx
    }

    companion object {
        fun newBuilder() = Builder()
    }
}
