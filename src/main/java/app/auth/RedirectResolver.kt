/*
 * Follows HTTP redirects one GET at a time until a URL starting with the callback URL is reached,
 * and returns that URL. A relative Location header takes its scheme and authority from the
 * request. A response that is not a redirect throws NoRedirectsException with its request URL.
 */
package app.auth

import android.net.Uri
import androidx.core.net.toUri
import com.ixtafen.auth.data.NoRedirectsException
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

private val Response.redirectLocation: Uri?
    get() {
        return if (!isRedirect) {
            null
        } else {
            val location = header("location")?.toUri()
            if (location == null) {
                null
            } else if (location.isAbsolute) {
                location
            } else {
                with(request.url.toUri()) {
                    location.buildUpon()
                        .scheme(scheme)
                        .authority(authority)
                        .build()
                }
            }
        }
    }

@Suppress("FunctionMaxLength")
@Throws(IOException::class, NoRedirectsException::class)
fun OkHttpClient.resolveRedirects(
    url: String,
    callbackUrl: String
): String {
    // The prefix check comes before any request, so the callback URL itself is never fetched.
    if (url.startsWith(callbackUrl)) return url
    val response = Request.Builder().get().url(url).build().let {
        // Closed at once: only the status, headers and request are read below.
        newCall(it).execute().apply { close() }
    }
    return response.redirectLocation?.toString()?.let {
        resolveRedirects(
            url = it,
            callbackUrl = callbackUrl
        )
    } ?: throw NoRedirectsException(response.request.url.toUrl().toString())
}
