/*
 * Adds the default Accept-Language and User-Agent headers to every outgoing request before passing
 * it on down the OkHttp chain.
 */
package network

import app.webservice.DefaultHeaders
import app.webservice.Header
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class HeaderInterceptor : Interceptor {

    /**
     * Uses Request.Builder.header, which replaces any existing value with the same name instead of
     * appending a second one.
     */
    private fun Request.Builder.addHeader(header: Header) = apply { this.header(header.key, header.value) }

    override fun intercept(chain: Interceptor.Chain): Response = chain
        .request()
        .newBuilder()
        .addHeader(DefaultHeaders.AcceptLanguageHeader)
        .addHeader(DefaultHeaders.UserAgentHeader)
        .build()
        .let { request -> chain.proceed(request) }

}
