package app.navigation4

import androidx.navigation.NavDirections
import app.model.color.ResourceLookup
import app.navigation5.BaseNavigationViewModel
import app.navigation5.RxNavigator
import javax.inject.Inject
import javax.inject.Provider

/**
 * The navigator of the app's main graph (the dashboard's): directions sent here are followed by the
 * dashboard's NavController (queued while it is not resumed). One instance per process (SessionModule).
 */
class NavGraphRouter @Inject constructor(
    metaResources: ResourceLookup,
    private val appNavigator: AppNavigator,
    private val featureNavigators: Map<Int, @JvmSuppressWildcards Provider<BaseNavigationViewModel>>,
) : RxNavigator(metaResources) {

    /**
     * One per graph (the dashboard's and each tab's), each keeping its own start destination: a feature
     * graph's own navigator (the one its screens' view models send directions through), else a plain one.
     */
    private val graphNavigations = mutableMapOf<Int, BaseNavigationViewModel>()

    override fun findNavigator(navGraphId: Int): BaseNavigationViewModel =
        graphNavigations.getOrPut(navGraphId) {
            (featureNavigators[navGraphId]?.get() ?: object : BaseNavigationViewModel() {}).also {
                it.initialize(
                    backStackPopTrigger = ::onBackStackPopTriggered,
                    setResultForPreviousDestination = ::setSavedResult,
                    consumeResult = ::getSavedResult,
                    consumeResultObservable = ::observeSavedResult,
                )
            }
        }

    fun navigate(directions: NavDirections) {
        navigateTo(directions)
    }

    /** Opens the receipt list. */
    fun receiptsNavigator() = navigate(appNavigator.receiptListDirections())
}
