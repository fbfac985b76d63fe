/*
 * Detects whether a NavController already has a graph, and fetches the controller of a
 * NavHostFragment by its container id.
 */
package app.screen

import androidx.navigation.fragment.NavHostFragment

// Reading the graph fails while none has been set.
private fun androidx.navigation.NavController.canAccessGraph(): Boolean {
    return try {
        graph
        true
    } catch (e: Throwable) {
        false
    }
}

fun androidx.navigation.NavController.hasNavGraph(): Boolean = canAccessGraph()

fun NavHostActivity<*, *>.findNavController(containerId: Int): androidx.navigation.NavController {
    // The cast throws if the container holds no NavHostFragment.
    val navHost = supportFragmentManager.findFragmentById(containerId) as NavHostFragment
    return navHost.navController
}
