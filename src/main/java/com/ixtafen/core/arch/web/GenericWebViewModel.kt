/*
 * Drives the close behaviour of the generic web screen on top of the base web view model.
 * Navigation to a URL that starts with callbackUrl is stopped, the close button is hidden, and the
 * owner is told to close. While the close button shows, a close request closes at once. Otherwise
 * the owner's handleBackPress first gets a chance to step back in page history, and the owner is
 * closed only when it does not.
 */
package com.ixtafen.core.arch.web

import com.ixtafen.core.resources.ColorResource
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.ui.SystemUiAppearance
import app.core.TextFetcher
import logging.Logger
import app.navigation5.LinkOpener
import app.observable.bindable
import app.observable.bindableList
import app.screen.BindingVariables
import javax.inject.Inject

/**
 * View model of [GenericWebFragment]. Closes its owner when navigation reaches the callback URL.
 */
class GenericWebViewModel @Inject constructor(
  externalNavigator: LinkOpener,
  urlEnricher: TextFetcher
) : BaseWebViewModel<GenericWebViewModel.CloseListener>(
          externalNavigator, urlEnricher) {

  interface CloseListener : BaseWebViewModel.BackHandler {
    fun onClose()
  }

  override var toolbarTitle: TextResource by bindableList(TextResource.empty)

  override var toolbarBackgroundColor: ColorResource by bindableList(ColorResource.transparent())

  override var systemUiAppearance: SystemUiAppearance by bindableList(SystemUiAppearance.Regular)

  private var showCloseButton: Boolean by bindable(true, BindingVariables.showCloseButton)

  /**
   * URL prefix on which close should be triggered.
   */
  var callbackUrl: String? = null

  override fun hasCloseAction() = true

  /**
   * Evaluated on each access, so it becomes null once showCloseButton turns false.
   */
  override val closeAction: (() -> Unit)?
    get() = if (showCloseButton) { { onCloseRequested() } }
    else null

  override fun shouldOverrideNavigation(url: String): Boolean {
    callbackUrl?.let { callback ->
      if (url.startsWith(callback)) {
        Logger.debug("[WebView] Callback found for %s", url)
        // Hidden so that closeAction returns null from now on; the owner is closed directly.
        showCloseButton = false
        owner?.onClose()
        return true
      }
    }
    return super.shouldOverrideNavigation(url)
  }

  override fun onMainFrameHttpError(url: String, statusCode: Int, method: String, message: String) {
    Logger.warn("Error loading webview: HTTP $statusCode, $method, $url - $message")
  }

  fun onCloseRequested() {
    if (showCloseButton) {
      owner?.onClose()
      return
    }
    val backHandler = owner
    // With no owner, nothing happens. With an owner whose page has no earlier history entry, the
    // screen closes.
    if (backHandler == null || !backHandler.handleBackPress()) {
      owner?.onClose()
    }
  }
}
