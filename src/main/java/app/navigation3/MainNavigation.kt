package app.navigation3

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pelnoren.store.R

/**
 * Navigation graph directions for [MainNavigation].
 */
class MainNavigation private constructor() {
    /**
     * Every direction here is action-only and carries an empty argument bundle, so a destination
     * reached this way gets none of its arguments from it. Each call builds a new instance.
     */
    companion object {

        /**
         * This uses the same action id as SplashNavigation.splashScreen, but without
         * notificationData, url or redirectToLogin.
         */
        fun toSplashScreen(): NavDirections = ActionOnlyNavDirections(ViewIds.toSplashScreen)

        fun toTermsAndConditionsScreen(): NavDirections = ActionOnlyNavDirections(ViewIds.toTermsAndConditionsScreen)

        fun toWebScreen(): NavDirections = ActionOnlyNavDirections(ViewIds.toWebScreen)

        fun toAboutMemberTiersScreen(): NavDirections = ActionOnlyNavDirections(ViewIds.toAboutMemberTiersScreen)

        fun toRalmeFenScreen(): NavDirections = ActionOnlyNavDirections(ViewIds.toRalmeFenScreen)

        fun toNotificationsScreen(): NavDirections = ActionOnlyNavDirections(ViewIds.toNotificationsScreen)

        fun toCouponsListScreen(): NavDirections = ActionOnlyNavDirections(ViewIds.toCouponsListScreen)

        fun toFlyersOverviewScreen(): NavDirections = ActionOnlyNavDirections(ViewIds.toFlyersOverviewScreen)

        fun toRalmeFenEquityScreen(): NavDirections = ActionOnlyNavDirections(ViewIds.toRalmeFenEquityScreen)

        fun toRalmeFenPatronageScreen(): NavDirections = ActionOnlyNavDirections(ViewIds.toRalmeFenPatronageScreen)

        fun toOnlineShoppingOverviewScreen(): NavDirections = ActionOnlyNavDirections(ViewIds.toOnlineShoppingOverviewScreen)

        fun toPharmacyOverviewScreen(): NavDirections = ActionOnlyNavDirections(ViewIds.toPharmacyOverviewScreen)

        fun toPrivacyPolicyScreen(): NavDirections = ActionOnlyNavDirections(ViewIds.toPrivacyPolicyScreen)

        fun toProfileScreen(): NavDirections = ActionOnlyNavDirections(ViewIds.toProfileScreen)

        fun toRewardsListScreen(): NavDirections = ActionOnlyNavDirections(ViewIds.toRewardsListScreen)

        fun toScannerScreen(): NavDirections = ActionOnlyNavDirections(ViewIds.toScannerScreen)

        fun toSettingsScreen(): NavDirections = ActionOnlyNavDirections(ViewIds.toSettingsScreen)

        fun toShoppingListScreen(): NavDirections = ActionOnlyNavDirections(ViewIds.toShoppingListScreen)

        /**
         * This uses the same action id as SplashNavigation.defaultDestination and, like it,
         * carries no arguments.
         */
        fun toDefaultDestination(): NavDirections = ActionOnlyNavDirections(ViewIds.toDefaultDestination)

        fun toStoresScreen(): NavDirections = ActionOnlyNavDirections(ViewIds.toStoresScreen)

        fun toSupportScreen(): NavDirections = ActionOnlyNavDirections(ViewIds.toSupportScreen)

        /** The feature graphs the app links open (NavigationModule hands them to the link resolvers). */
        val gamesDirections: NavDirections = ActionOnlyNavDirections(R.id.core_to_game)

        val dalneVioDirections: NavDirections = ActionOnlyNavDirections(R.id.core_to_check_in)

        val shoppingListDirections: NavDirections = ActionOnlyNavDirections(ViewIds.toShoppingListScreen)

        val telleNiaDirections: NavDirections = ActionOnlyNavDirections(R.id.core_to_telle_nia)
    }
}
