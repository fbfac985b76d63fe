/*
 * Defines the dashboard's five tabs and supplies the base dashboard view model with the tab list,
 * the root destination, the default tab and the way to signal that the tabs changed. Each tab's
 * listener receives a navigator and sends it to the tab's own graph through an action; only the
 * flyers tab carries arguments. loadUrl passes a URL straight on to the link opener, with no
 * checks.
 */
package dashboard

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.backgrounds.BackgroundImageSource
import app.navigation5.LinkOpener
import app.navigation5.RxNavigator
import app.network.PushTokenRegistrar
import app.screens.ScreenConfigs
import app.tabs.NavTab
import app.tabs.Tab
import app.tabs.TabList
import app.tabs.setIcon
import app.tabs.setListener
import app.tabs.setTab
import app.tabs.setTitle
import app.tracking.Tracker
import app.updater.AppUpdateManager
import app.web.toFragmentArgs
import com.pelnoren.store.R
import com.pelnoren.store.dashboard.CalgaryDashboardTab
import dashboard.base.BR
import dashboard.base.BaseDashboardViewModel
import javax.inject.Inject

/**
 * The dashboard's tabs: home, flyers, in store, online shop and more, each opening its own graph; a URL the
 * dashboard was opened with goes to the link opener.
 */
class DashboardViewModel @Inject constructor(
    appUpdateManager: AppUpdateManager,
    backgroundImageProvider: BackgroundImageSource,
    notificationTokenRegistrationManager: PushTokenRegistrar,
    tracker: Tracker,
    override val navigationDispatcher: RxNavigator,
    private val externalNavigator: LinkOpener,
) : BaseDashboardViewModel(appUpdateManager, backgroundImageProvider, notificationTokenRegistrationManager, tracker) {

    /**
     * Tabs are added in this order: home, flyers, in store, online shop, more.
     */
    private val tabList = TabList().apply {
        addTab {
            setTab(CalgaryDashboardTab.HOME)
            setIcon(R.drawable.home_tab_home)
            setTitle(R.string.tab_home)
            // it is the navigator passed to the listener; it gets the target graph id together
            // with the action that leads there.
            setListener { it.navigateTo(R.id.home_nav_graph, ActionOnlyNavDirections(R.id.toHomeNavGraph)) }
        }
        addTab {
            setTab(CalgaryDashboardTab.FLYERS)
            setIcon(R.drawable.home_tab_flyers)
            setTitle(R.string.tab_flyers)
            setListener {
                // The arguments are rebuilt on each tap: the leaflets screen config becomes
                // fragment args, then a Bundle, wrapped by directions below.
                it.navigateTo(R.id.flyers_nav_graph, directions(R.id.toFlyersNavGraph, ScreenConfigs.leafletsConfig().toFragmentArgs().toBundle()))
            }
        }
        addTab {
            setTab(CalgaryDashboardTab.IN_STORE)
            setIcon(R.drawable.home_tab_in_store)
            setTitle(R.string.tab_in_store)
            setListener { it.navigateTo(R.id.in_store_nav_graph, ActionOnlyNavDirections(R.id.toInStoreNavGraph)) }
        }
        addTab {
            setTab(CalgaryDashboardTab.ECOMMERCE)
            setIcon(R.drawable.home_tab_ecommerce)
            setTitle(R.string.tab_ecommerce)
            setListener { it.navigateTo(R.id.ecommerce_nav_graph, ActionOnlyNavDirections(R.id.toEcommerceNavGraph)) }
        }
        addTab {
            setTab(CalgaryDashboardTab.MORE)
            setIcon(R.drawable.home_tab_more)
            setTitle(R.string.tab_more)
            setListener { it.navigateTo(R.id.more_nav_graph, ActionOnlyNavDirections(R.id.toMoreNavGraph)) }
        }
    }

    /**
     * Must stay below tabList, because property initialisers run in declaration order and
     * tabList's tabs have to exist when this reads them.
     */
    override val tabs: List<Tab> = tabList.tabs

    override val rootDestinationId: Int = R.id.dashboard_graph

    /**
     * Home is the tab chosen when no other is given.
     */
    override fun createDefaultTab(): NavTab = CalgaryDashboardTab.HOME

    /**
     * Raises BR.tabs, which DashboardScreenBinding.onFieldChange catches to rebind the tab bar
     * with the current tabs.
     */
    override fun notifyTabsChanged() = notifyPropertyChanged(BR.tabs)

    fun loadUrl(url: String) {
        externalNavigator.openDeepLink(url)
    }

    /**
     * ActionOnlyNavDirections carries an empty argument bundle, so the flyers tab needs this
     * anonymous NavDirections to pass its Bundle along with the action.
     */
    private fun directions(actionId: Int, arguments: Bundle): NavDirections = object : NavDirections {
        override val actionId: Int = actionId
        override val arguments: Bundle = arguments
    }
}
