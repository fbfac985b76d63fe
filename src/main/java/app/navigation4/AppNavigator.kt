package app.navigation4

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.contactus.ContactUsScreenBuilder
import app.navigation3.MainNavigation
import app.navigation3.MoreMenuStrings
import app.navigation3.SplashNavigation
import app.navigation5.createRequestFromArgs
import app.receipts2.ReceiptRequests
import app.transition.TransitionSettings
import app.web.WebScreenOptions
import app.web.toFragmentArgs
import com.ixtafen.contactus.ContactUsConfig
import com.ixtafen.core.notifications.data.NotificationData
import com.ixtafen.core.resources.TextResource
import com.ixtafen.games.domain.Game
import com.ixtafen.core.ui.ScreenDisplayMode
import com.ixtafen.storefinder.StoreFinderType
import com.pelnoren.store.R
import com.ixtafen.core.ui.SystemUiAppearance
import paymentsettings.PaymentSettingsStrings
import javax.inject.Inject

/**
 * The directions to the app's main destinations: each open…() gives the NavDirections of the action (in the
 * navigation graphs) that leads to the destination its name says, with the arguments it reads.
 * Transition settings travel as the "transitionSettings" argument.
 */
class AppNavigator @Inject constructor(private val contactUsConfig: ContactUsConfig) {

    /** Without the app's contact details: the contact-us screen then offers only the app's version. */
    constructor() : this(ContactUsConfig())

    /** The dashboard, handed the deep link (or notification) the app was opened with. */
    fun openDeepLink(source: String?, notificationData: NotificationData?): NavDirections =
        SplashNavigation.dashboardScreen(notificationData, source)

    fun openRootDestination(): NavDirections = MainNavigation.toDefaultDestination()

    fun openHomeGraph(): NavDirections = direction(R.id.core_to_home)

    fun openCoupons(): NavDirections = MainNavigation.toCouponsListScreen()

    fun openOffer(offerId: String): NavDirections = direction(R.id.core_to_offer_details) { putString("offerId", offerId) }

    fun openTransitionDestination(transitionSettings: TransitionSettings? = null): NavDirections =
        withTransition(MainNavigation.toRewardsListScreen().actionId, transitionSettings)

    fun rewardDirections(rewardId: String): NavDirections = direction(R.id.core_to_reward) { putString("couponId", rewardId) }

    // The bonus overview needs the system-UI appearance it is shown in (its view model's own: inverted).
    fun openWithTransition(transitionSettings: TransitionSettings?): NavDirections =
        direction(R.id.core_to_bonus) {
            putSerializable("appearance", SystemUiAppearance.Inverted)
            if (transitionSettings != null) putParcelable("transitionSettings", transitionSettings)
        }

    fun appDirections(): NavDirections = direction(R.id.core_to_bonus) { putSerializable("appearance", SystemUiAppearance.Inverted) }

    // The stamp-card overview reads the appearance it is shown in (the stamp cards' own default: regular).
    fun openTelleNia(transitionSettings: TransitionSettings? = null): NavDirections =
        direction(R.id.core_to_telle_nia) {
            putSerializable("appearance", SystemUiAppearance.Regular)
            if (transitionSettings != null) putParcelable("transitionSettings", transitionSettings)
        }

    fun openShoppingList(transitionSettings: TransitionSettings? = null): NavDirections =
        withTransition(MainNavigation.toShoppingListScreen().actionId, transitionSettings)

    fun openRalmeFen(): NavDirections = MainNavigation.toRalmeFenScreen()

    fun openGame(game: Game): NavDirections = direction(R.id.core_to_game) { putSerializable("game", game) }

    /** The store finder's map of the stores near the member (the Pharmacy bubble): no chains named, so every chain's. */
    fun openNearbyStore(): NavDirections = storeFinder(MainNavigation.toStoresScreen().actionId, emptyList(), StoreFinderType.DETAIL)

    /**
     * The store finder's map of the given chains' stores (StoreFinderMapFragmentArgs): store details on a click, or in
     * [finderType] SELECTION the picked store handed back (the profile page's store picker).
     */
    fun openChainSelection(chainIds: List<String>, finderType: StoreFinderType = StoreFinderType.DETAIL): NavDirections =
        storeFinder(R.id.core_to_chain_selection, chainIds, finderType)

    private fun storeFinder(actionId: Int, chainIds: List<String>, finderType: StoreFinderType): NavDirections =
        direction(actionId) {
            putSerializable("finderType", finderType)
            putStringArray("availableChainIds", chainIds.toTypedArray())
            putSerializable("screenDisplayMode", ScreenDisplayMode.FullScreen)
            putSerializable("appearance", SystemUiAppearance.Inverted)
        }

    /** The contact-us screen, with the contact details it offers. */
    fun openContactUs(): NavDirections =
        MainNavigation.toSupportScreen().createRequestFromArgs(ContactUsScreenBuilder.createScreen(contactUsConfig))

    /** The member's documents page in the app (its URL from the configuration's "myDocuments" key). */
    fun openDocuments(): NavDirections = Directions(
        R.id.core_to_documents,
        WebScreenOptions.build {
            webServiceConfigKey = "myDocuments"
            toolbarTitle = TextResource.fromStringRes(MoreMenuStrings.documentsEntry)
        }.toFragmentArgs().toBundle(),
    )

    /**
     * Called for its value (openPaymentSettings()) and handed on as a supplier. The overview reads its look
     * from its arguments: the settings' own (inverted toolbar with image, its title).
     */
    val openPaymentSettings: () -> NavDirections = {
        direction(R.id.core_to_payment_settings) {
            putSerializable("appearance", SystemUiAppearance.Inverted)
            putSerializable("toolbarTitle", TextResource.fromId(PaymentSettingsStrings.TOOLBAR_TITLE))
            putBoolean("withBackgroundImage", true)
        }
    }

    fun openPaymentDestination(): NavDirections = direction(R.id.core_to_payment)

    fun openProfileSettings(): NavDirections = MainNavigation.toProfileScreen()

    val openProfileDestination: NavDirections
        get() = MainNavigation.toProfileScreen()

    fun openMapDestination(): NavDirections = MainNavigation.toSettingsScreen()

    fun openSecondaryDestination(): NavDirections = MainNavigation.toWebScreen()

    fun openSandboxDestination(): NavDirections = direction(R.id.core_to_sandbox)

    fun openNotificationDestination(notificationData: NotificationData?): NavDirections =
        direction(MainNavigation.toNotificationsScreen().actionId) {
            if (notificationData != null) putParcelable("notificationData", notificationData)
        }

    fun openDalneVio(): NavDirections = direction(R.id.core_to_check_in_code)

    fun openCheckInOrFallback(): NavDirections = direction(R.id.core_to_check_in)

    /** The receipt list, with the overview request's arguments (its appearance, display mode and title). */
    fun receiptListDirections(): NavDirections =
        Directions(R.id.core_to_receipts, ReceiptRequests.buildOverviewRequest(transitionSettings = null).toBundle())

    fun openReceipt(receiptId: String, startForResult: Boolean = false): NavDirections =
        direction(R.id.core_to_receipt_details) {
            putString("receiptId", receiptId)
            putString("chainName", null)
            putString("source", null)
            putBoolean("startForResult", startForResult)
        }

    private fun withTransition(actionId: Int, transitionSettings: TransitionSettings?): NavDirections =
        direction(actionId) { if (transitionSettings != null) putParcelable("transitionSettings", transitionSettings) }

    private fun direction(actionId: Int, args: Bundle.() -> Unit = {}): NavDirections {
        val bundle = Bundle().apply(args)
        return if (bundle.isEmpty) ActionOnlyNavDirections(actionId) else Directions(actionId, bundle)
    }

    private data class Directions(override val actionId: Int, override val arguments: Bundle) : NavDirections
}
