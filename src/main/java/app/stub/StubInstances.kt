/*
 * BiometricKeyStore whose hasKey and deleteKey ignore instanceId and return Result.of a new
 * NotImplementedException, so no key is ever looked up or deleted.
 */
package app.stub

import app.result.Result
import biometric.BiometricKeyStore
import com.ixtafen.core.exception.NotImplementedException

internal class StubInstances : BiometricKeyStore {
    override suspend fun hasKey(instanceId: String): Result<Boolean> =
        Result.of(NotImplementedException())

    override suspend fun deleteKey(instanceId: String): Result<Unit> =
        Result.of(NotImplementedException())
}
