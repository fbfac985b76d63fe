/*
 * BiometricPrompter whose two methods ignore their arguments and return Result.of a new
 * NotImplementedException. Every biometric request therefore ends in that exception's Result.
 */
package app.stub

import app.result.Result
import biometric.BiometricPrompter
import com.ixtafen.core.exception.NotImplementedException

internal class StubActions : BiometricPrompter {
    override suspend fun requestBiometric(): Result<Unit> =
        Result.of(NotImplementedException())

    override suspend fun promptBiometric(
        key: String,
        isForced: Boolean,
        showConfirmation: Boolean,
    ): Result<Unit> = Result.of(NotImplementedException())
}
