/*
 * Inflates the dashboard navigation XML on a Robolectric activity and checks it against two
 * sources: the tab enum's graph ids and the directions AppNavigator builds. Each test inflates a
 * fresh graph and only looks nodes and actions up; nothing is navigated.
 */
package dashboard

import androidx.fragment.app.FragmentActivity
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavInflater
import androidx.navigation.NavigatorProvider
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import app.navigation4.AppNavigator
import com.pelnoren.store.R
import com.pelnoren.store.dashboard.CalgaryDashboardTab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The dashboard's graph (the one BaseDashboardActivity inflates): each tab opens a graph of its own in it, and
 * the app's directions to the feature graphs lead to destinations the graph holds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DashboardGraphTest {

    /**
     * NavInflater resolves each XML destination tag through the provider, so inflation needs a
     * navigator registered for every destination kind the file uses.
     */
    private fun dashboardGraph(): NavGraph {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // the navigators a NavHostFragment's controller has
        val provider = NavigatorProvider().apply {
            addNavigator(NavGraphNavigator(this))
            addNavigator(ActivityNavigator(activity))
            addNavigator(DialogFragmentNavigator(activity, activity.supportFragmentManager))
            // The container id is needed only to construct the navigator, since no fragment is
            // ever shown here.
            addNavigator(FragmentNavigator(activity, activity.supportFragmentManager, android.R.id.content))
        }
        return NavInflater(activity, provider).inflate(R.xml.dashboard)
    }

    @Test
    fun everyTabOpensItsOwnGraphFromTheDashboard() {
        val graph = dashboardGraph()
        // Home is the graph the dashboard starts on.
        assertEquals(R.id.home_nav_graph, graph.startDestinationId)
        val tabGraphs = CalgaryDashboardTab.entries.map { it.navGraphId }
        // If two tabs shared a graph id, the set would be smaller than the list.
        assertEquals(tabGraphs.size, tabGraphs.toSet().size)
        for (tab in CalgaryDashboardTab.entries) {
            val tabGraph = graph.findNode(tab.navGraphId)
            // The is-check fails both when the id is missing (null) and when it names a plain
            // destination rather than a nested graph.
            assertTrue("${tab.name} has no graph", tabGraph is NavGraph)
            // the graph's start screen is there to show
            assertNotNull(tab.name, (tabGraph as NavGraph).findNode(tabGraph.startDestinationId))
        }
        // the in-store tab counts the check-in graph as its own
        assertTrue(CalgaryDashboardTab.IN_STORE.siblingNavGraphIds.all { graph.findNode(it) is NavGraph })
    }

    @Test
    fun appDirectionsLeadToGraphsTheDashboardHolds() {
        val graph = dashboardGraph()
        val appNavigator = AppNavigator()
        // Each direction carries an action id, which must exist on the dashboard graph itself.
        val directions = listOf(
            appNavigator.openHomeGraph(),
            appNavigator.appDirections(),
            appNavigator.openPaymentSettings(),
            appNavigator.openPaymentDestination(),
            appNavigator.openSandboxDestination(),
            appNavigator.openCheckInOrFallback(),
            appNavigator.openDalneVio(),
        )
        for (direction in directions) {
            val action = graph.getAction(direction.actionId)
            assertNotNull("no action for ${direction.actionId}", action)
            // The preceding assertNotNull fails first, so !! is reached only when the action was
            // found.
            assertNotNull("no destination for ${direction.actionId}", graph.findNode(action!!.destinationId))
        }
    }
}
