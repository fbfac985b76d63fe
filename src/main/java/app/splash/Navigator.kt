package app.splash

import app.model.color.ResourceLookup
import app.navigation5.BaseNavigationViewModel
import app.navigation5.RxNavigator
import javax.inject.Inject

/** Navigates the start screens (the root graph: splash, web login, dashboard). */
class Navigator @Inject constructor(metaResources: ResourceLookup) : RxNavigator(metaResources) {

    private val rootNavigation = object : BaseNavigationViewModel() {}

    override fun findNavigator(navGraphId: Int): BaseNavigationViewModel = rootNavigation
}
