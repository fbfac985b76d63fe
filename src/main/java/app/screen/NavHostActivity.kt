/*
 * Activity hosting a NavHostFragment whose graph is built in code. onCreate rejects a graph set in
 * XML, inflates navGraphResId, applies an optional start destination, registers a
 * NavGraphNavigator around the RxNavigator, attaches the navigator and then sets the graph. The
 * navigator is attached and detached with create and destroy, and resumed and paused with start
 * and stop.
 */
package app.screen

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import app.navigation5.NavGraphNavigator
import app.navigation5.NavigationGuard
import app.navigation5.RxNavigator
import com.ixtafen.core.arch.mvvm.ViewModel

abstract class NavHostActivity<VM : ViewModel, B : ViewDataBinding> : BaseVmActivity<VM, B>(),
    NavigationGuard {

    abstract val navigator: RxNavigator

    abstract val navHostId: Int

    abstract val navGraphResId: Int

    protected open fun getNavHostController(): androidx.navigation.NavController = findNavController(ViewIds.navHostContainer)

    open val startArguments: Bundle? = null

    open val startDestinationId: Int? = null

    /**
     * The navigator's answer decides whether the directions are followed.
     */
    override fun canNavigate(directions: androidx.navigation.NavDirections): Boolean = navigator.navigateTo(directions)

    override fun onBackPressed() {
        timber.log.Timber.d("Handling back press.")
        // Enabled dispatcher callbacks, such as fragment handlers, take priority. Only when there
        // are none does the navigator get the press, and default back handling runs only if it
        // declines.
        if (!onBackPressedDispatcher.hasEnabledCallbacks()) {
            if (!navigator.onBackPressed()) {
                super.onBackPressed()
            }
            return
        }

        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (getNavHostController().hasNavGraph()) {
            throw IllegalArgumentException("Don't set NavGraph via XML, it will lead to crash when start destination requires some arguments")
        }
        val navGraph = getNavHostController().navInflater
            .inflate(navGraphResId)
        startDestinationId?.let { navGraph.setStartDestination(it) }

        // Registered and attached before setGraph, because setting the graph navigates to the
        // start destination at once.
        getNavHostController().navigatorProvider
            .addNavigator(NavGraphNavigator(navigator, getNavHostController().navigatorProvider))
        navigator.attach(
            activity = this,
            controller = getNavHostController(),
            rootNavGraphDestinationId = navHostId
        )
        // startArguments become the arguments of the start destination.
        getNavHostController().setGraph(navGraph, startArguments)
    }

    override fun onDestroy() {
        navigator.detach()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        navigator.resume()
    }

    override fun onStop() {
        navigator.pause()
        super.onStop()
    }
}
