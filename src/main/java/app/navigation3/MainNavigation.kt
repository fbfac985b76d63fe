/*
 * Gathers the app-wide navigation actions. Most factories return an action-only NavDirections for
 * an id from ViewIds. The terms, pharmacy and privacy policy factories instead pass a
 * ScreenConfigs page through WebScreenDirections, so the web screen opens with that page's options
 * as its arguments. Four properties hold shared, prebuilt directions, three of them with ids taken
 * straight from R.id. Apart from those properties, which are built once with the companion,
 * nothing here holds state.
 */
package app.navigation3

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.screens.ScreenConfigs
import app.web.WebScreenOptions
import app.web.toFragmentArgs
import com.pelnoren.store.R

/**
 * Navigation graph directions for [MainNavigation].
 */
class MainNavigation private constructor() {
    /**
     * The directions to the web pages of ScreenConfigs carry the page's options as the web screen's
     * arguments; every other direction here is action-only. Each call builds a new instance.
     */
    companion object {

        fun toSplashScreen(): NavDirections = ActionOnlyNavDirections(ViewIds.toSplashScreen)

        /**
         * ScreenConfigs.termsConfig() runs on every call, and its options are turned into a Bundle
         * right away.
         */
        fun toTermsAndConditionsScreen(): NavDirections = WebScreenDirections(ViewIds.toTermsAndConditionsScreen, ScreenConfigs.termsConfig())

        /**
         * The plain web screen gets no arguments here, unlike the three web pages that have
         * configs.
         */
        fun toWebScreen(): NavDirections = ActionOnlyNavDirections(ViewIds.toWebScreen)

        fun toAboutMemberTiersScreen(): NavDirections = ActionOnlyNavDirections(ViewIds.toAboutMemberTiersScreen)

        fun toRalmeFenScreen(): NavDirections = ActionOnlyNavDirections(ViewIds.toRalmeFenScreen)

        fun toNotificationsScreen(): NavDirections = ActionOnlyNavDirections(ViewIds.toNotificationsScreen)

        fun toCouponsListScreen(): NavDirections = ActionOnlyNavDirections(ViewIds.toCouponsListScreen)

        fun toFlyersOverviewScreen(): NavDirections = ActionOnlyNavDirections(ViewIds.toFlyersOverviewScreen)

        fun toRalmeFenEquityScreen(): NavDirections = ActionOnlyNavDirections(ViewIds.toRalmeFenEquityScreen)

        fun toRalmeFenPatronageScreen(): NavDirections = ActionOnlyNavDirections(ViewIds.toRalmeFenPatronageScreen)

        fun toOnlineShoppingOverviewScreen(): NavDirections = ActionOnlyNavDirections(ViewIds.toOnlineShoppingOverviewScreen)

        fun toPharmacyOverviewScreen(): NavDirections = WebScreenDirections(ViewIds.toPharmacyOverviewScreen, ScreenConfigs.pharmacyConfig())

        fun toPrivacyPolicyScreen(): NavDirections = WebScreenDirections(ViewIds.toPrivacyPolicyScreen, ScreenConfigs.privacyPolicyConfig())

        fun toProfileScreen(): NavDirections = ActionOnlyNavDirections(ViewIds.toProfileScreen)

        fun toRewardsListScreen(): NavDirections = ActionOnlyNavDirections(ViewIds.toRewardsListScreen)

        fun toScannerScreen(): NavDirections = ActionOnlyNavDirections(ViewIds.toScannerScreen)

        fun toSettingsScreen(): NavDirections = ActionOnlyNavDirections(ViewIds.toSettingsScreen)

        fun toShoppingListScreen(): NavDirections = ActionOnlyNavDirections(ViewIds.toShoppingListScreen)

        /**
         * Uses the same action id as SplashNavigation.defaultDestination.
         */
        fun toDefaultDestination(): NavDirections = ActionOnlyNavDirections(ViewIds.toDefaultDestination)

        fun toStoresScreen(): NavDirections = ActionOnlyNavDirections(ViewIds.toStoresScreen)

        fun toSupportScreen(): NavDirections = ActionOnlyNavDirections(ViewIds.toSupportScreen)

        /** The feature graphs the app links open (NavigationModule hands them to the link resolvers). */
        val gamesDirections: NavDirections = ActionOnlyNavDirections(R.id.core_to_game)

        val dalneVioDirections: NavDirections = ActionOnlyNavDirections(R.id.core_to_check_in)

        /**
         * Uses the same action id as toShoppingListScreen, but this is one instance shared by
         * every caller, while the function builds a new one on each call.
         */
        val shoppingListDirections: NavDirections = ActionOnlyNavDirections(ViewIds.toShoppingListScreen)

        val telleNiaDirections: NavDirections = ActionOnlyNavDirections(R.id.core_to_telle_nia)

        /**
         * The options are read only in the constructor. They are converted once through
         * toFragmentArgs().toBundle(), and that same Bundle is returned on every read of
         * arguments, so a change made to it carries into later navigations with this instance.
         * equals is not overridden, so two instances compare by identity.
         */
        private class WebScreenDirections(override val actionId: Int, options: WebScreenOptions) : NavDirections {
            override val arguments: Bundle = options.toFragmentArgs().toBundle()
        }
    }
}
