package app.screen

import androidx.navigation.fragment.NavHostFragment

// Reading the graph fails while none has been set.
private fun M1.o_2.canAccessGraph(): Boolean {
    return try {
        F()
        true
    } catch (e: Throwable) {
        false
    }
}

/**
 * Any Throwable from reading the graph is treated as no graph set.
 */
fun M1.o_2.hasNavGraph(): Boolean = canAccessGraph()

fun NavHostActivity<*, *>.findNavController(containerId: Int): M1.o_2 {
    val navHost = supportFragmentManager.l0(containerId) as NavHostFragment
    return navHost.F()
}
