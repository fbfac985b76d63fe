/*
 * Contract for fetching a JSON config with request headers, reporting through callbacks.
 */
package app.sessionconfig

import org.json.JSONObject

interface ConfigFetcher {
    suspend fun fetch(headerOptions: Map<String, String>, onSuccess: suspend (JSONObject) -> Unit, onFailure: suspend (String) -> Unit)
}
