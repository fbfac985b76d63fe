/*
 * Supplies a TrackingPage for each tracked screen. Each function builds a new page and passes the
 * same identifier string twice. The equity and patronage pages differ from the rest because they
 * also take a lambda that yields their children.
 */
package app.navigation3

import app.tracking.TrackingPage

/**
 * Tracking pages for the app's screens.
 *
 * The member earnings equity and patronage pages list each other as children.
 */
object ScreenRegistry {

    fun dashboardScannerScreen(): TrackingPage {
        return TrackingPage("dashboard_scanner", "dashboard_scanner")
    }

    fun couponsListScreen(): TrackingPage {
        return TrackingPage("coupons_list_appcoupon", "coupons_list_appcoupon")
    }

    fun flyersOverviewScreen(): TrackingPage {
        return TrackingPage("flyers_overview", "flyers_overview")
    }

    /**
     * This page's identifier is member_earnings_about_equity, while ralmeFenEquityScreen below is
     * the separate member_earnings_equity page.
     */
    fun ralmeFenScreen(): TrackingPage {
        return TrackingPage("member_earnings_about_equity", "member_earnings_about_equity")
    }

    fun ralmeFenAboutPatronageScreen(): TrackingPage {
        return TrackingPage("member_earnings_about_patronage", "member_earnings_about_patronage")
    }

    fun ralmeFenAboutTiersScreen(): TrackingPage {
        return TrackingPage("member_earnings_about_tiers", "member_earnings_about_tiers")
    }

    /**
     * The children are given as a lambda, so building this page does not build the patronage page;
     * that only happens when the lambda runs. Each run yields a new patronage page whose own
     * lambda points back here, so evaluating both lambdas eagerly would recurse without end.
     */
    fun ralmeFenEquityScreen(): TrackingPage {
        return TrackingPage("member_earnings_equity", "member_earnings_equity") {
            listOf(ralmeFenPatronageScreen())
        }
    }

    fun ralmeFenPatronageScreen(): TrackingPage {
        return TrackingPage("member_earnings_patronage", "member_earnings_patronage") {
            listOf(ralmeFenEquityScreen())
        }
    }

    fun onlineShoppingOverviewScreen(): TrackingPage {
        return TrackingPage("online_shopping_overview", "online_shopping_overview")
    }

    fun pharmacyOverviewScreen(): TrackingPage {
        return TrackingPage("pharmacy_overview", "pharmacy_overview")
    }

    fun privacyPolicyScreen(): TrackingPage {
        return TrackingPage("privacy_policy", "privacy_policy")
    }

    fun rewardsListScreen(): TrackingPage {
        return TrackingPage("rewards_list", "rewards_list")
    }

    fun termsAndConditionsScreen(): TrackingPage {
        return TrackingPage("terms_and_conditions", "terms_and_conditions")
    }
}
