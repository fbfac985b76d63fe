package sandbox

/**
 * What the sandbox asks of the app once it has logged the user out: the app takes over from there
 * (it restarts at the splash screen).
 */
interface FeatureCallbacks {
    suspend fun onLoggedOut()
}
