/*
 * Base fragment for scanner screens that fixes the title and layout, and builds its view model
 * through the abstract buildViewModel. It hosts optional extra content inside the binding's
 * contentContainer. Dependencies are injected in onAttach before the binding is initialised.
 */
package com.ixtafen.scanner.base

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding as n_2
import dagger.android.support.AndroidSupportInjection as Injector
import app.scanner.databinding.ScannerLayoutBindingBase
import app.scanner.ui.BindingIds
import app.scanner.ui.LayoutIds
import app.scanner.ui.ScannerIds
import com.ixtafen.core.ui.ScreenDisplayMode

abstract class BaseScannerFragment<VM : BaseScannerViewModel<*>> : BaseScannerFragment2<VM, ScannerLayoutBindingBase>() {

    final override val titleRes: Int = LayoutIds.scannerFragmentTitle
    final override val layoutRes: Int = LayoutIds.scannerFragmentLayout

    override fun onAttach(context: Context) {

        // Injection runs before initBinding and super.onAttach, so injected members are already
        // set when they run.
        Injector.inject(this)

        initBinding(ScannerIds.scannerReady,
            BindingIds.scannerHost,
            this::buildViewModel)

        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        screenDisplayMode = ScreenDisplayMode.WithBottomTabBar

        // add the content
        createContentView(binding.contentContainer)?.root?.apply {
            binding.contentContainer.addView(this)
        }
    }

    open fun createContentView(parent: ViewGroup): n_2? = null

    abstract fun buildViewModel(): VM
}
