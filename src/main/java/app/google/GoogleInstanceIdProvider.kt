/*
 * Fetches the Firebase installation ID and returns it as a successful Result. Any AppException is
 * returned as a failure as it stands, and any other Throwable is wrapped in ResultException.
 */
package app.google

import javax.inject.Inject
import app.di.factories.MessagingTokenSource
import app.result.Result
import com.google.firebase.installations.FirebaseInstallations
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.model.result.ResultException
import java.util.concurrent.CancellationException

class GoogleInstanceIdProvider @Inject constructor() : MessagingTokenSource {

    override suspend fun getMessagingToken(): Result<String> {
        return try {
            val initResult = FirebaseInstallations.getInstance().id
            val id = initResult.await()
            Result.success(id)
        } catch (ce: CancellationException) {
            // Rethrown so coroutine cancellation keeps propagating instead of turning into a
            // failed Result.
            throw ce
        } catch (e: AppException) {
            Result.failure(e)
        } catch (e: Throwable) {
            Result.failure<String>(ResultException(e))
        }
    }

}
