/*
 * Factory functions for the web screen options of four screens. Each call runs
 * WebScreenOptions.build again with a config key, a toolbar title and a tracking page from
 * ScreenRegistry.
 */
package app.screens

import app.navigation3.Palette
import app.navigation3.ScreenRegistry
import app.web.WebScreenOptions
import com.ixtafen.core.resources.ColorResource
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.ui.ScreenDisplayMode

object ScreenConfigs {
    fun leafletsConfig() = WebScreenOptions.build {
        webServiceConfigKey = "leaflets"
        toolbarTitle = TextResource.fromStringRes(R.string.screen_title_flyers_overview)
        toolbarBackgroundColor = ColorResource.fromColorRes(Palette.leafletsToolbar)
        backButtonText = TextResource.fromStringRes(R.string.leaflets_back_button)
        // Leaflets and pharmacy both show the bottom tab bar and turn off the toolbar background
        // image; only leaflets also turns off the close button.
        withToolbarBackgroundImage = false
        screenDisplayMode = ScreenDisplayMode.WithBottomTabBar
        showCloseButton = false
        trackingPage = ScreenRegistry.flyersOverviewScreen()
    }

    fun pharmacyConfig() = WebScreenOptions.build {
        webServiceConfigKey = "pharmacy"
        toolbarTitle = TextResource.fromStringRes(R.string.screen_title_pharmacy_overview)
        toolbarBackgroundColor = ColorResource.fromColorRes(Palette.pharmacyToolbar)
        backButtonText = TextResource.fromStringRes(R.string.pharmacy_back_button)
        withToolbarBackgroundImage = false
        screenDisplayMode = ScreenDisplayMode.WithBottomTabBar
        trackingPage = ScreenRegistry.pharmacyOverviewScreen()
    }

    /**
     * Privacy policy and terms set only the key, title and tracking page, leaving color, back
     * text, display mode and close button at the builder's defaults.
     */
    fun privacyPolicyConfig() = WebScreenOptions.build {
        webServiceConfigKey = "privacyPolicyV2"
        toolbarTitle = TextResource.fromStringRes(R.string.screen_title_privacy_policy)
        trackingPage = ScreenRegistry.privacyPolicyScreen()
    }

    fun termsConfig() = WebScreenOptions.build {
        webServiceConfigKey = "termsAndConditions"
        toolbarTitle =
            TextResource.fromStringRes(R.string.settings_item_terms_and_conditions)
        trackingPage = ScreenRegistry.termsAndConditionsScreen()
    }
}
