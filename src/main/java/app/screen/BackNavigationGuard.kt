package app.screen

interface BackNavigationGuard {
    /**
     * Tells callers whether back navigation may leave this screen.
     */
    fun canNavigateBack(): Boolean
}
