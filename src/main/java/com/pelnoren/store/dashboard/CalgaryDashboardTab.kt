package com.pelnoren.store.dashboard

import app.ViewIds
import checkin.CheckInIds
import contactus.ContactUsIds
import paymentsettings.PaymentViewIds
import app.tabs.NavTab

/**
 * Tabs of the dashboard's bottom navigation.
 *
 * Each tab has its own navigation graph; sibling graphs are the graphs that are shown within the same tab.
 */
enum class CalgaryDashboardTab(
    override val id: Int,
    override val navGraphId: Int,
    override val analyticsId: String,
    override val siblingNavGraphIds: List<Int> = listOf(),
) : NavTab {
    HOME(
        id = 0,
        navGraphId = ViewIds.homeNavGraph,
        analyticsId = "tab_home",
    ),

    FLYERS(
        id = 1,
        navGraphId = ViewIds.flyersNavGraph,
        analyticsId = "tab_flyers",
    ),

    /**
     * The analytics id is "tab_scanner" rather than matching the enum name, and the check-in graph
     * is treated as part of this tab.
     */
    IN_STORE(
        id = 2,
        navGraphId = ViewIds.inStoreNavGraph,
        analyticsId = "tab_scanner",
        siblingNavGraphIds = listOf(CheckInIds.checkInNavGraph),
    ),

    ECOMMERCE(
        id = 3,
        navGraphId = ViewIds.ecommerceNavGraph,
        analyticsId = "tab_ecommerce",
    ),

    /**
     * Contact-us, payment-settings and the extra More graph all count as this tab, so they are
     * shown within the More tab.
     */
    MORE(
        id = 4,
        navGraphId = ViewIds.moreNavGraph,
        analyticsId = "tab_more",
        siblingNavGraphIds = listOf(
            ContactUsIds.contactUsNavGraph,
            PaymentViewIds.paymentSettingsNavGraph,
            ViewIds.moreSiblingNavGraph
        ),
    );
}
