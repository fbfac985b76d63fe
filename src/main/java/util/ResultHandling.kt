package util

import app.result.Result

/** Hands a finished step's result on: a failure it holds is thrown, a success passes. */
fun handleResult(result: Any?) {
    if (result is Result<*>) result.exceptionOrNull()?.let { throw it }
}
