/*
 * Debug operations on web service settings: observing configs and diagnostics as Result flows,
 * fetching the account, setting the base URL and resetting.
 */
package app.webservice

import app.result.Result
import kotlinx.coroutines.flow.Flow

interface ServiceDebugApi {
    fun observeConfig(key: String): Flow<Result<WebServiceConfig>>
    fun observeConfigs(): Flow<Result<Map<String, WebServiceConfig>>>
    fun observeDiagnostics(): Flow<Result<Map<String, Any>>>
    suspend fun fetchAccount(): Result<Unit>
    fun setBaseUrl(url: String)
    fun reset()
}
