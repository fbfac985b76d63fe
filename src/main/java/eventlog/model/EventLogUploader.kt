/*
 * Contract for sending one EventLogModel, reporting success or failure through Result.
 */
package eventlog.model

import app.result.Result

public interface EventLogUploader {
    public suspend fun upload(log: EventLogModel): Result<Unit>
}
