package app.sandbox.di

/**
 * Restarts the app from its first screen, so settings changed in the sandbox take effect.
 */
interface SandboxRestarter {
    fun restartApp()
}

typealias NavigationCallbacks = SandboxRestarter
