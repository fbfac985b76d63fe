package loading

import app.result.Result
import com.ixtafen.core.exception.AppException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

/** Runs [action] with each successful value the flow passes on. */
fun <T> Flow<Result<T>>.onSuccess(action: suspend (T) -> Unit): Flow<Result<T>> = onEach { result ->
    if (result.isSuccess) action(result.getOrNull() as T)
}

/** Runs [action] with each failure the flow passes on. */
fun <T> Flow<Result<T>>.onFailure(action: suspend (AppException) -> Unit): Flow<Result<T>> = onEach { result ->
    result.exceptionOrNull()?.let { action(it) }
}
