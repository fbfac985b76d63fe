/*
 * Turns a Result holding a URL into a WebRequestConfig whose URL gains hideHeader=true and,
 * through appendOptionalParam, a login_hint taken from the session's user id. A failed input
 * Result is passed on with its own exception. An AppException thrown while building is returned as
 * a failure unchanged, and any other error is wrapped in ResultException.
 */
package app.factories

import android.net.Uri
import app.ext.appendOptionalParam
import app.result.Result
import app.result.getOrThrow
import app.web.request.WebRequestConfig
import auth.session.UserSession
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.model.result.ResultException
import java.util.concurrent.CancellationException

class LoginWebRequestConfigBuilder(
    private val userRepository: UserSession
) {

    fun buildLoginUrl(url: Result<String>): Result<WebRequestConfig> =
        if (url.isSuccess) {
            try {
                val uriBuilder = Uri.parse(url.getOrThrow())
                    .buildUpon()
                    .appendQueryParameter("hideHeader", "true")
                val uriString = uriBuilder.appendOptionalParam(
                    key = "login_hint",
                    value = userRepository.getUserIdIfSet()
                ).build().toString()
                Result.success(WebRequestConfig(url = uriString))
            } catch (e: CancellationException) {
                throw e
            } catch (e: AppException) {
                Result.failure(e)
            } catch (e: Throwable) {
                Result.failure(ResultException(e))
            }
        } else {
            Result.failure(url.exceptionOrNull()!!)
        }
}
