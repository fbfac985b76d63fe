/*
 * Supplies its base scanner fragment with an analytics page, a check-in layout bound to the view
 * model, and a view model taken from the injected provider.
 */
package com.pelnoren.store.scanner

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.bindings.CheckInBinding
import com.ixtafen.scanner.base.BaseScannerFragment
import app.navigation3.ScreenRegistry
import javax.inject.Provider as InstanceProvider
import scanner.ScannerViewModel
import app.tracking.TrackingPage
import app.binding2.layoutInflater
import javax.inject.Inject

class ScannerFragment : BaseScannerFragment<ScannerViewModel>() {

    @Inject
    lateinit var viewModelProvider: InstanceProvider<ScannerViewModel>

    override fun getAnalyticsScreen(): TrackingPage = ScreenRegistry.dashboardScannerScreen()

    override fun createContentView(parent: ViewGroup): ViewDataBinding {
        // Inflated without attaching to the parent, so the caller decides where the view goes; the
        // view model is set on the binding before it is returned.
        return CheckInBinding.inflate(parent.context.layoutInflater, parent, false).also {
            it.setViewModel(viewModel)
        }
    }

    override fun buildViewModel(): ScannerViewModel = viewModelProvider.get()

}
