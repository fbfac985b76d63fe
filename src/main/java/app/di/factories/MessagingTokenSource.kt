/*
 * Supplies a messaging token asynchronously, wrapped in the app's Result type.
 */
package app.di.factories

import app.result.Result

interface MessagingTokenSource {
    suspend fun getMessagingToken(): Result<String>
}
