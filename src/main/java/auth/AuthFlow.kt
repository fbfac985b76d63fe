package auth

/**
 * run does nothing by default, but implementers must provide cancel.
 */
interface AuthFlow {
	suspend fun run() {}
	suspend fun cancel()
}
