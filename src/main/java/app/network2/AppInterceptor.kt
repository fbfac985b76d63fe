/*
 * OkHttp interceptor that can only be built through its Builder; it passes each request to the
 * chain unchanged and returns the resulting response.
 */
package app.network2

import android.content.Context
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class AppInterceptor private constructor(
    builder: AppInterceptor.Builder,
) : Interceptor {

    class Builder(
        private val context: Context,
    ) {
        fun build(): AppInterceptor = AppInterceptor(this)
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request())
    }
}
