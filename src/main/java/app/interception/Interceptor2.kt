/*
 * A suspending single-method hook: given a chain exposing a request and a response, it returns an
 * InterceptResult.
 */
package app.interception

import app.network.InterceptResult
import app.network.Response
import app.size.Size2

fun interface Interceptor2 {
    suspend fun intercept(chain: Chain2): InterceptResult

    interface Chain2 {
        fun request(): Size2
        fun response(): Response
    }
}
