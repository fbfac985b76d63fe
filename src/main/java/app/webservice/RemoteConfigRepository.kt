package app.webservice

import app.result.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The app configuration: the service endpoints (base URL, auth audiences and scopes) by key and the
 * other sections of the configuration document, loaded from the configuration service. Its
 * ServiceDebugApi face gives the same under the names the debug and start code use.
 */
interface RemoteConfigRepository : ServiceDebugApi {

    /** The configuration document's data; each sync's outcome is emitted. */
    fun getRemoteConfig(): Flow<Result<Map<String, Any?>>>

    override fun setBaseUrl(url: String)

    /** Loads the configuration unless it is loaded already. */
    suspend fun syncRemoteConfig(): Result<Unit>

    fun getWebServiceConfig(key: String): Flow<Result<WebServiceConfig>>

    fun getWebServiceConfigs(): Flow<Result<Map<String, WebServiceConfig>>>

    /** Starts a sync without waiting for it. */
    fun syncRemoteConfigAsync()

    override fun observeConfig(key: String): Flow<Result<WebServiceConfig>> = getWebServiceConfig(key)

    override fun observeConfigs(): Flow<Result<Map<String, WebServiceConfig>>> = getWebServiceConfigs()

    @Suppress("UNCHECKED_CAST")
    override fun observeDiagnostics(): Flow<Result<Map<String, Any>>> =
        getRemoteConfig().map { it as Result<Map<String, Any>> }

    override suspend fun fetchAccount(): Result<Unit> = syncRemoteConfig()

    override fun reset() = syncRemoteConfigAsync()
}
