/*
 * Always fails with NotImplementedException, whatever isLoginFlow is, so callers must handle a
 * failed AppResult.
 */
package app.auth.biometrics

import app.result.AppResult
import com.ixtafen.core.exception.NotImplementedException
import javax.inject.Inject

class StubLoginFlowHandler @Inject constructor() : LoginFlowHandler {
    override suspend fun handleLoginFlow(isLoginFlow: Boolean): AppResult<Unit> =
        AppResult.failure(NotImplementedException())
}
