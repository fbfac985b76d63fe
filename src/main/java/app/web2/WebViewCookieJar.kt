/*
 * Lets OkHttp share the WebView cookie store. Requests read CookieManager's cookies for the url,
 * and response cookies are written back to it and flushed to storage.
 */
package app.web2

import android.webkit.CookieManager
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class WebViewCookieJar : CookieJar {

	override fun loadForRequest(url: HttpUrl): List<Cookie> {
		// Pieces that fail to parse are dropped, and a url with no stored cookies gives an empty
		// list.
		val cookies = CookieManager.getInstance().getCookie(url.toString())
			?.split(";")
			?.mapNotNull { cookie ->
				Cookie.parse(url, cookie)
			}

		return cookies ?: emptyList()
	}

	override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
		cookies.forEach { cookie ->
			CookieManager.getInstance().setCookie(url.toString(), cookie.toString())
		}

		CookieManager.getInstance().flush()
	}
}
