/*
 * Hosts a scanner view in a fragment and relays between it and the view model. On view creation
 * the view model supplies the Scanner, whose view goes into the layoutRes container and whose scan
 * area follows the titleRes view's bounds. Each signal on BindingIds.scannerAction is read from
 * viewModel.scannerActions and turned into a lifecycle call on the scanner. Results are posted to
 * the main thread before reaching viewModel.onScanResult, and the scanner, its view and the
 * handler are discarded together in onDestroyView.
 */
package com.ixtafen.scanner.base

import app.accessibility.AccessibilityAction
import app.accessibility.ViewType
import app.accessibility.setupAccessibility
import android.graphics.RectF
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.databinding.ViewDataBinding as n_2
import app.scanner.ui.BindingIds
import com.ixtafen.scanner.Symbology
import logging.Logger
import app.scanner.Scanner
import app.screen.BaseFragment
import app.binding2.runOnLayout

abstract class BaseScannerFragment2<VM : BaseScannerViewModel<*>, B : n_2> : BaseFragment<VM, B>(), BaseScannerViewModel.ScannerHost {


    /**
     * Main-thread handler that delivers results and restarts; it is null outside the view's
     * lifetime, so nothing is posted after onDestroyView.
     */
    private var mainHandler: Handler? = null

    private lateinit var scannerAdapter: Scanner

    @get:IdRes
    abstract val layoutRes: Int

    @get:IdRes
    open val titleRes: Int = -1

    private fun setupScannerView() {
        scannerAdapter = viewModel.getScannerOptions()
        binding.root.findViewById<ViewGroup>(layoutRes)
            .addView(scannerAdapter.createView(requireContext()), 0)
        mainHandler = Handler(Looper.getMainLooper())
        scannerAdapter.setScanResultListener { data, symbology ->
            dispatchScanResult(data, symbology)
        }

        val scannerHighlightView = binding.root.findViewById<View>(titleRes)
        scannerHighlightView?.runOnLayout {
            updateScanArea(it)
        }

    }

    private fun observeScannerActions() {
        viewModel.bindListener(BindingIds.scannerAction) {
            handleScannerAction()
        }
    }

    /**
     * Whatever thread the listener calls from, posting keeps onScanResult on the main thread, and
     * nothing is delivered once mainHandler is null.
     */
    private fun dispatchScanResult(data: String, type: Symbology) {
        mainHandler?.post {
            submitScanResult(data, type)
        }
    }

    private fun submitScanResult(data: String, type: Symbology) {
        viewModel.onScanResult(data, type)
    }

    /**
     * left, top, right and bottom are relative to the highlight's parent, so the rectangle is in
     * that parent's coordinates.
     */
    private fun updateScanArea(scannerHighlight: View) {
        scannerAdapter.setScanArea(
            RectF(
                scannerHighlight.left.toFloat(),
                scannerHighlight.top.toFloat(),
                scannerHighlight.right.toFloat(),
                scannerHighlight.bottom.toFloat()
            )
        )
    }

    private fun handleScannerAction() {
        when (viewModel.scannerActions) {

            // Only starting is guarded: a failure is logged and passed to onScanError, while the
            // other calls let exceptions propagate.
            BaseScannerViewModel.ScannerAction.START_SCANNER -> {
                try {
                    scannerAdapter.onStart()
                } catch (e: Throwable) {
                    Logger.error(e, "Fail to start scanner:")
                    viewModel.onScanError(e)
                }
            }

            BaseScannerViewModel.ScannerAction.RESUME_SCANNER -> scannerAdapter.onResume()
            BaseScannerViewModel.ScannerAction.PAUSE_SCANNER -> scannerAdapter.onPause()
            BaseScannerViewModel.ScannerAction.STOP_SCANNER -> scannerAdapter.onStop()
            BaseScannerViewModel.ScannerAction.DESTROY_SCANNER -> scannerAdapter.onDestroy()
            BaseScannerViewModel.ScannerAction.SWITCH_SCANNER -> {
                restartScanner()
            }

            BaseScannerViewModel.ScannerAction.NONE -> Unit
        }
    }

    // Tears down the current scanner view and recreates it with the view model's current scanner.
    private fun restartScanner() {
        // Posted, so the rebuild runs after the current action dispatch returns; setupScannerView
        // also replaces mainHandler and re-registers the result listener.
        mainHandler?.post {
            try {
                scannerAdapter.onPause()
                scannerAdapter.onStop()
                scannerAdapter.onDestroy()
                binding.root.findViewById<ViewGroup>(layoutRes).removeAllViews()
                setupScannerView()
                if (viewModel.isScannerActive) {
                    scannerAdapter.onStart()
                    scannerAdapter.onResume()
                } else {
                    scannerAdapter.onStop()
                }
            } catch (e: Throwable) {
                Logger.error(e, "Fail to switch scanner:")
                viewModel.onScanError(e)
            }
        }
    }

    /** Once the camera runs, the scan frame announces the scanner and offers its retry. */
    override fun onScannerReady() {
        configureAccessibility()
    }

    private fun configureAccessibility() {
        binding.root.findViewById<View>(titleRes)?.let {
            it.setupAccessibility(
                contentDescription = ::getScannerTitle,
                viewType = ViewType.Unspecified,
                actions = listOfNotNull(
                    if (viewModel.isFrameVisible) AccessibilityAction.Click(
                        ::getScannerHint,
                        ::onRetryRequested
                    ) else null,
                )
            )
        }
    }

    private fun getScannerTitle() = viewModel.startLabel
    private fun getScannerHint() = viewModel.stopLabel
    private fun onRetryRequested() {
        viewModel.toggleScanner()
    }

    /**
     * Tears down in order: detach the view, disconnect in the view model, drop pending posted
     * results or restarts, then clear the scanner, all before super.onDestroyView() while binding
     * is still read.
     */
    override fun onDestroyView() {
        binding.root.findViewById<ViewGroup>(layoutRes).removeAllViews()
        viewModel.disconnectScanner()
        mainHandler?.removeCallbacksAndMessages(null)
        mainHandler = null
        scannerAdapter.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup must come first: handling an action before scannerAdapter is assigned would throw
        // on the lateinit field.
        setupScannerView()
        observeScannerActions()
    }


}
