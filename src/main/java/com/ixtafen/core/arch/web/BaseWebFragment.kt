/*
 * Base screen for a web page. onAttach injects dependencies and registers the layout together with
 * a view model factory that runs onBindViewModel on each view model it creates. onViewCreated
 * takes the AppWebView out of the binding and configures it with the view model and the analytics
 * component. The pause, resume and view-destroy callbacks are forwarded to that web view, and back
 * presses first walk the web view's own history.
 */
package com.ixtafen.core.arch.web

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import app.ui.binding2.WebPageBinding
import com.ixtafen.core.ui.web.AppWebView
import app.screen.BaseFragment
import app.screen.BindingVariables
import app.screen.LayoutIds
import app.ui.CoreUiComponent

abstract class BaseWebFragment<VM: BaseWebViewModel<*>, B: ViewDataBinding> : BaseFragment<VM, B>,
  BaseWebViewModel.BackHandler {

  private var webView: AppWebView? = null

  private val contentLayoutId: Int
  private val webViewProvider: (B) -> AppWebView

  constructor(
    contentLayoutId: Int,
    webViewProvider: (B) -> AppWebView
  ) {
    this.contentLayoutId = contentLayoutId
    this.webViewProvider = webViewProvider
  }

  constructor() {
    contentLayoutId = LayoutIds.webPage
    // The default constructor only works with WebPageBinding. Any other binding needs
    // the two-argument constructor, or the cast fails in onViewCreated.
    webViewProvider = { (binding as WebPageBinding).webView }
  }

  abstract val viewModelProvider: javax.inject.Provider<VM>

  protected open fun onBindViewModel(viewModel: VM) {}

  /**
   * Injection runs first so that viewModelProvider is set before the factory lambda can use it,
   * and both steps happen before super.onAttach.
   */
  final override fun onAttach(context: Context) {
    dagger.android.support.AndroidSupportInjection.inject(this)
    initBinding(contentLayoutId, BindingVariables.DATA) {
      viewModelProvider.get().apply { onBindViewModel(this) }
    }
    super.onAttach(context)
  }

  override fun onDestroyView() {
    webView?.stopLoading()
    webView?.destroy()
    // Cleared so that later pause, resume and back calls find no web view and do nothing.
    webView = null
    super.onDestroyView()
  }

  final override fun onPause() {
    webView?.onPause()
    webView?.pauseTimers()
    super.onPause()
  }

  final override fun onResume() {
    super.onResume()
    webView?.onResume()
    webView?.resumeTimers()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setWebView(webViewProvider(binding))
  }

  protected open fun setWebView(webView: AppWebView) {
    this.webView = webView
    webView?.configure(viewModel,
          CoreUiComponent.getCoreUiComponent().getAnalyticsComponent())
  }

  /**
   * Returns true when the page stepped back in its history. Returns false when there is no web
   * view or no earlier page, which leaves the back press to the caller.
   */
  final override fun handleBackPress(): Boolean {
    return webView?.let {
      if (it.canGoBack()) {
        it.goBack()
        true
      } else {
        false
      }
    } ?: false
  }
}
