/*
 * Passes results between navigation destinations as bundles. A Result becomes a bundle holding a
 * code, optional data and an optional error. setResult sends that bundle under a key and pops the
 * back stack. navigateForEmptyResult navigates, waits for the first bundle on the key, and maps
 * its code back to success, cancellation or failure, discarding any data.
 */
package com.ixtafen.core.arch

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.model.result.ResultException
import api.core.ErrorMessage
import errors.toErrorMessage
import kotlin.coroutines.resume
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.rx2.asFlow
import app.navigation5.BaseNavigationViewModel
import app.navigation5.RxNavigator
import result.Result

// result code -1 means success, 0 canceled and 1 error
fun createResultBundle(
    resultCode: Int,
    data: Any? = null,
    error: ErrorMessage? = null
): Bundle {
    // These keys are the same ones read by getErrorResult and navigateForEmptyResult, so renaming
    // one breaks the reader. bundleOf throws for value types a Bundle cannot hold.
    return bundleOf(
        *arrayOf<Pair<String, Any?>>(
            Pair("key_args_result_code", resultCode),
            Pair<String, Any?>("key_args_data", data),
            Pair<String, Any?>("arg_result_error", error),
        ))
}

/**
 * On API 33 and above it uses the typed getter. Older versions use the untyped get plus a safe
 * cast, giving null when the entry is missing or of another type.
 */
fun Bundle.getErrorResult(): ErrorMessage? {
    return when{
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getSerializable(
            "arg_result_error", ErrorMessage::class.java
        )
        else                                                   -> (get("arg_result_error") as? ErrorMessage)
    }
}

// navigate & wait for result. Result type is ignored
suspend fun RxNavigator.navigateForEmptyResult(direction: androidx.navigation.NavDirections, resultKey: String): Result<Unit> {
    // Collection runs on the main dispatcher, and the call suspends until the continuation is
    // resumed or cancelled.
    val navigationResult = withContext(Dispatchers.Main) {
        suspendCancellableCoroutine<Result<Any?>> { continuation ->
            launch {
                observeResult(resultKey)
                    .asFlow()
                    .onStart {
                        // Navigation starts when collection begins, so it happens once per call.
                        navigateTo(direction)
                    }
                    .catch { e ->
                        continuation.resume(Result.failure(ResultException(e)))
                    }
                    .collect { bundle ->
                        delay(500.milliseconds)
                        // Codes follow createResultBundle: -1 success, 0 canceled, 1 error.
                        when (bundle.getInt("key_args_result_code")) {
                            -1 -> {
                                // First read attempt, as a Parcelable. AppException is kept as is,
                                // and any other throwable is wrapped in ResultException.
                                var result: Result<Any?> = try {
                                    Result.success(
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                            bundle.getParcelable("key_args_data", Any::class.java)
                                        } else {
                                            bundle.getParcelable<Parcelable>("key_args_data")
                                        }
                                    )
                                } catch (e: CancellationException) {
                                    // Rethrown so coroutine cancellation ends the block instead of
                                    // becoming a failed Result.
                                    throw e
                                } catch (e: AppException) {
                                    Result.failure(e)
                                } catch (e: Throwable) {
                                    Result.failure(ResultException(e))
                                }

                                // data that is not parcelable is read as a plain value
                                if (result.exceptionOrNull() != null) {
                                    // Second attempt reads the value untyped, for data that was
                                    // not stored as a Parcelable.
                                    result = try {
                                        Result.success(bundle.get("key_args_data"))
                                    } catch (e: CancellationException) {
                                        throw e
                                    } catch (e: AppException) {
                                        Result.failure(e)
                                    } catch (e: Throwable) {
                                        Result.failure(ResultException(e))
                                    }
                                }

                                // Only success matters to this function, so if both reads failed
                                // it still resumes as success, with null data.
                                continuation.resume(Result.success(result.getOrNull()))
                            }
                            0 -> {
                                // Cancelling the continuation makes this call throw
                                // CancellationException to its caller instead of returning a
                                // Result.
                                continuation.cancel()
                            }
                            1 -> {
                                // A missing or unreadable error message falls back to a cause of
                                // IllegalStateException.
                                val errorMessage = bundle.getErrorResult()
                                val error = errorMessage?.let { NavigationResultException.fromError(it) }
                                    ?: NavigationResultException(IllegalStateException())

                                continuation.resume(Result.failure(error))
                            }
                        }
                        // Ends the inner coroutine after the first bundle, so later bundles on the
                        // key are not handled.
                        this@launch.cancel()
                    }
            }
        }
    }

    // The data is dropped and only the success or the failure's exception is passed on.
    return if (navigationResult.isSuccess) {
        Result.success(Unit)
    } else {
        Result.failure(navigationResult.exceptionOrNull()!!)
    }
}

/**
 * Mutates and returns the receiver, and entries in args replace ones with the same key.
 */
fun Bundle.mergeBundles(args: Bundle): Bundle {
    putAll(args)
    return this
}

/**
 * Sends the converted bundle under the key, then requests a pop of the back stack.
 */
fun <T> BaseNavigationViewModel.setResult(key: String, result: Result<T>) {
    setResult(key, result.toResultBundle())
    shouldPopBackStack()
}

fun <T> Result<T>?.toResultBundle(): Bundle {
    // A null Result maps to 0 (canceled), a failure to 1, and a success to -1. For example,
    // Result.success(Unit) gives code -1 with no error.
    val resultCode = when {
        this?.isFailure == true -> 1
        this?.isSuccess == true -> -1
        else      -> 0
    }
    // Unit carries no data, so it is stored as null instead of going into the bundle.
    val data = when (this?.getOrNull()) {
        is Unit -> null
        else -> this?.getOrNull()
    }
    return createResultBundle(resultCode = resultCode,
        data = data,
        error = this?.exceptionOrNull()?.toErrorMessage())
}
