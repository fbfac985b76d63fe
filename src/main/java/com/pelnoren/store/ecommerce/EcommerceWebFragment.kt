/*
 * Shows the online shopping pages in a web view, reported as the online shopping overview screen,
 * with the bottom tab bar kept visible.
 */
package com.pelnoren.store.ecommerce

import android.os.Bundle
import android.view.View
import app.navigation3.ScreenRegistry
import com.ixtafen.core.arch.web.BaseWebFragment
import com.ixtafen.core.ui.ScreenDisplayMode
import com.ixtafen.core.ui.web.AppWebView
import app.ecommerce.EcommerceWebViewModel
import javax.inject.Inject
import javax.inject.Provider
import app.tracking.TrackingPage
import app.ui.binding2.WebPageBinding

class EcommerceWebFragment: BaseWebFragment<EcommerceWebViewModel, WebPageBinding>() {

    @Inject
    override lateinit var viewModelProvider: Provider<EcommerceWebViewModel>

    override fun getAnalyticsScreen(): TrackingPage = ScreenRegistry.onlineShoppingOverviewScreen()

    override fun setWebView(webView: AppWebView) {
        super.setWebView(webView)
        // Pinch-to-zoom is turned on while the on-screen zoom buttons stay hidden.
        webView.settings.builtInZoomControls = true
        webView.settings.displayZoomControls = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set after the base onViewCreated, so this mode is the one in effect once the view
        // exists.
        screenDisplayMode = ScreenDisplayMode.WithBottomTabBar
    }

}
