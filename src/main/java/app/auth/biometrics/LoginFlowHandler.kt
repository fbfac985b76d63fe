/*
 * Contract for running the login flow and reporting its result.
 */
package app.auth.biometrics

import app.result.AppResult

interface LoginFlowHandler {
    suspend fun handleLoginFlow(isLoginFlow: Boolean): AppResult<Unit>
}
