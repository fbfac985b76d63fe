/*
 * View ids and navigation action ids copied from R.id into @JvmField fields, which Java reads as
 * static fields. The to... entries are action ids, and the other entries are view ids looked up in
 * layouts. Each value is only meaningful against the layout or navigation graph that declares it.
 */
package app.navigation3

import com.pelnoren.store.R

/** View and navigation action ids the app's screens and directions use. */
object ViewIds {
    /**
     * Field names copy the R.id spelling exactly (PAGER, label_view), so renaming an id in XML
     * means renaming it here too, or the build fails on the missing R field.
     */
    @JvmField val PAGER = R.id.PAGER
    @JvmField val PRICE_VIEW = R.id.PRICE_VIEW
    @JvmField val barrier = R.id.barrier
    @JvmField val codeContainer = R.id.codeContainer
    @JvmField val dividerView = R.id.dividerView
    @JvmField val footerContainer = R.id.footerContainer
    @JvmField val image = R.id.image
    @JvmField val label_view = R.id.label_view
    @JvmField val navHost = R.id.navHost
    @JvmField val priceView = R.id.priceView
    @JvmField val rewardsBlob = R.id.rewardsBlob
    @JvmField val subtitle = R.id.subtitle
    @JvmField val title = R.id.title
    /**
     * From here to toWebScreen the entries are action ids. Navigating with one works only from a
     * destination that defines that action, or when it is declared as a global action.
     */
    @JvmField val toAboutMemberLegendScreen = R.id.toAboutMemberLegendScreen
    @JvmField val toAboutMemberPatronageScreen = R.id.toAboutMemberPatronageScreen
    @JvmField val toAboutMemberTiersScreen = R.id.toAboutMemberTiersScreen
    @JvmField val toCouponDetailsScreen = R.id.toCouponDetailsScreen
    @JvmField val toCouponsListScreen = R.id.toCouponsListScreen
    @JvmField val toDashboardScreen = R.id.toDashboardScreen
    @JvmField val toDefaultDestination = R.id.toDefaultDestination
    @JvmField val toFlyersOverviewScreen = R.id.toFlyersOverviewScreen
    @JvmField val toLoginWebScreen = R.id.toLoginWebScreen
    @JvmField val toNotificationsScreen = R.id.toNotificationsScreen
    @JvmField val toOnlineShoppingOverviewScreen = R.id.toOnlineShoppingOverviewScreen
    @JvmField val toPharmacyOverviewScreen = R.id.toPharmacyOverviewScreen
    @JvmField val toPrivacyPolicyScreen = R.id.toPrivacyPolicyScreen
    @JvmField val toProfileScreen = R.id.toProfileScreen
    @JvmField val toRalmeFenEquityScreen = R.id.toRalmeFenEquityScreen
    @JvmField val toRalmeFenPatronageScreen = R.id.toRalmeFenPatronageScreen
    @JvmField val toRalmeFenScreen = R.id.toRalmeFenScreen
    @JvmField val toRewardsListScreen = R.id.toRewardsListScreen
    @JvmField val toScannerScreen = R.id.toScannerScreen
    @JvmField val toSettingsScreen = R.id.toSettingsScreen
    @JvmField val toShoppingListScreen = R.id.toShoppingListScreen
    @JvmField val toSplashScreen = R.id.toSplashScreen
    @JvmField val toStoresScreen = R.id.toStoresScreen
    @JvmField val toSupportScreen = R.id.toSupportScreen
    @JvmField val toTermsAndConditionsScreen = R.id.toTermsAndConditionsScreen
    @JvmField val toWebScreen = R.id.toWebScreen
    /**
     * value_view is a view id again, placed after the action ids because the entries are sorted
     * alphabetically.
     */
    @JvmField val value_view = R.id.value_view
}
