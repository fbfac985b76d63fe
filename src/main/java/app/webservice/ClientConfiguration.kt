/*
 * Hook through which each bound implementation can adjust the shared OkHttp client builder.
 */
package app.webservice

import okhttp3.OkHttpClient

interface ClientConfiguration {
    fun configure(builder: OkHttpClient.Builder)
}
