package auth

/**
 * onUserLoggedIn does nothing by default, but implementers must provide webPageDeinit.
 */
interface AuthFlow {
	suspend fun onUserLoggedIn() {}
	suspend fun webPageDeinit()
}
