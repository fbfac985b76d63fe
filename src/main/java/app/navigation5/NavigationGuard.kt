package app.navigation5

import androidx.navigation.NavDirections

/** A screen host that decides whether, and how, directions are navigated. */
interface NavigationGuard {
    fun canNavigate(directions: NavDirections): Boolean
}
