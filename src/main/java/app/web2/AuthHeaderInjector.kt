/*
 * Copies a header map and adds the default accept-language and user-agent headers, which replace
 * any entries with the same keys. The input map is left unchanged.
 */
package app.web2

import app.webservice.DefaultHeaders
import app.webservice.Header

object AuthHeaderInjector {

	fun injectHeaders(headers: Map<String, String>): Map<String, String> {
		return headers.toMutableMap()
			.addHeader(DefaultHeaders.acceptLanguageHeader())
			.addHeader(DefaultHeaders.userAgentHeader())
	}

	private fun MutableMap<String, String>.addHeader(header: Header): MutableMap<String, String> {
		return apply {
			put(key = header.key, value = header.value)
		}
	}
}
