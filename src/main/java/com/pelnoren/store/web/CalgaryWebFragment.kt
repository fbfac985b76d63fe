/*
 * Configurable web screen: the view model's toolbar, back-button, loader, appearance and web
 * service settings come from navigation arguments, as do the fragment's display mode and analytics
 * page. The web view also gets pinch zoom without on-screen zoom buttons.
 */
package com.pelnoren.store.web

import androidx.navigation.fragment.navArgs
import com.ixtafen.core.arch.web.BaseWebFragment
import com.ixtafen.core.ui.web.AppWebView
import javax.inject.Provider as InstanceProvider
import app.tracking.TrackingPage
import app.ui.binding2.WebPageBinding
import app.web.ConfigWebViewModel
import app.web.CalgaryWebFragmentArgs as WebFragmentArgs
import javax.inject.Inject

class CalgaryWebFragment : BaseWebFragment<ConfigWebViewModel, WebPageBinding>() {

    @Inject
    override lateinit var viewModelProvider: InstanceProvider<ConfigWebViewModel>

    override fun onBindViewModel(viewModel: ConfigWebViewModel) {
        val args by navArgs<WebFragmentArgs>()
        viewModel.toolbarTitle = args.toolbarTitle
        viewModel.toolbarBackgroundColor = args.toolbarBackgroundColor
        viewModel.showCloseButton = args.showCloseButton
        viewModel.backButtonText = args.backButtonText
        // backEnabled follows showCloseButton, so both are true or false together.
        viewModel.backEnabled = args.showCloseButton
        viewModel.systemUiAppearance = args.appearance
        viewModel.showLoader = args.showLoader
        viewModel.webServiceConfigKey = args.webServiceConfigKey
        screenDisplayMode = args.screenDisplayMode
        analyticsScreen = TrackingPage(args.trackingPageId, args.trackingPageTitle)
    }

    override fun setWebView(webView: AppWebView) {
        super.setWebView(webView)

        // Enables pinch-to-zoom; the next line hides the on-screen zoom buttons that would
        // otherwise appear.
        webView.settings.builtInZoomControls = true
        webView.settings.displayZoomControls = false
    }

    /**
     * Null until onBindViewModel assigns it, so getAnalyticsScreen returns null before then.
     */
    private var analyticsScreen: TrackingPage? = null

    override fun getAnalyticsScreen(): TrackingPage? = analyticsScreen

}
