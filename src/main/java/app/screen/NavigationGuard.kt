/*
 * Single query answering whether back navigation may proceed.
 */
package app.screen

interface NavigationGuard {
    fun canNavigateBack(): Boolean
}
