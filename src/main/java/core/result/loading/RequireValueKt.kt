package core.result.loading

import app.result.Result
import com.ixtafen.core.model.result.status.StatusResult

/**
 * The value of a success that holds one; throws for a failure, a loading status or a missing value.
 */
fun <T> Result<StatusResult<T>>.requireValue(): T =
    requireNotNull(getResultValue()) { "No value in $this" }
