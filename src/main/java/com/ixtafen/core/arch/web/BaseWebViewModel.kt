package com.ixtafen.core.arch.web

import android.net.Uri
import com.ixtafen.core.arch.mvvm.BaseViewModel
import com.ixtafen.core.resources.ColorResource
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.resources.orEmpty
import com.ixtafen.core.resources.toTextResource
import com.ixtafen.core.ui.SystemUiAppearance
import com.ixtafen.core.ui.web.AppWebView
import com.ixtafen.core.ui.web.WebResourceException
import app.core.TextFetcher
import logging.Logger
import app.model.color.DrawableResource
import app.navigation5.LinkOpener
import app.navigation5.handleUrl
import app.observable.bindable
import app.observable.bindableList
import app.observable.resettingBindable
import app.screen.BindingVariables
import ui.R
import app.web2.AuthHeaderInjector

/**
 * Base view model for web screens. It tracks loading state, URL and title from web view callbacks,
 * and routes links through the link opener.
 */
abstract class BaseWebViewModel<C> : BaseViewModel<C>, AppWebView.WebViewCallbacks {

  interface BackHandler {
    fun handleBackPress(): Boolean
  }

  private val externalNavigator: LinkOpener
  private val urlEnricher: TextFetcher

  /**
   * Whether web view is loading.
   */
  var isLoading: Boolean by bindable(false, BindingVariables.loading)
    protected set

  /**
   * Current URL.
   */
  var currentUrl: String by bindableList("about:blank", BindingVariables.pageUrl,
      BindingVariables.currentUrl)
    private set

  /**
   * Extra request headers, passed through [AuthHeaderInjector].
   */
  var headers: Map<String, String> = AuthHeaderInjector.injectHeaders(emptyMap())
    set(value) {
      field = AuthHeaderInjector.injectHeaders(value)
      notifyPropertyChanged(BindingVariables.headers)
    }

  /**
   * Javascript code to inject into the web page.
   */
  var javascript: String? by resettingBindable(null, BindingVariables.javascript)

  /**
   * Loaded web page title.
   */
  var webPageTitle: TextResource by bindable(TextResource.empty, BindingVariables.webPageTitle)
    private set

  open val toolbarTitle: TextResource = TextResource.empty

  /** Whether the screen takes the system back press itself. */
  open val interceptBack: Boolean = false

  /**
   * Status bar and navigation bar appearance. Defaults to regular.
   */
  open val systemUiAppearance: SystemUiAppearance = SystemUiAppearance.Regular

  open val fallbackTitle: TextResource = TextResource.empty

  /**
   * Url returned by the enricher, the original url if enriching failed, or
   * <code>about:blank</code> when no url was given.
   */
  var enrichedUrl: String? = null
    private set

  constructor(externalNavigator: LinkOpener, urlEnricher: TextFetcher) {
    this.externalNavigator = externalNavigator
    this.urlEnricher = urlEnricher
  }

  /**
   * Background color of toolbar. Defaults to transparent.
   */
  open val toolbarBackgroundColor: ColorResource
    get() = ColorResource.transparent()

  /**
   * Whether to hide command to close webview. Defaults to opposite of hasCloseAction.
   */
  open fun isCloseButtonHidden(): Boolean = !hasCloseAction()

  open fun getLoadingOverlay(): AppWebView.Overlay? = null

  /**
   * Back action to perform when toolbar back button is tapped. Defaults to null.
   */
  open val backAction: (() -> Unit)? = null

  /**
   * Whether to show command to close webview. Defaults to false.
   */
  open fun hasCloseAction(): Boolean = false

  /**
   * Close action to perform when toolbar close button is tapped. Defaults to null.
   */
  open val closeAction: (() -> Unit)? = null

  /**
   * Whether full-screen loading overlay should be displayed. Defaults to false.
   */
  open val isLoadingOverlayVisible: Boolean
    get() = false

  /**
   * Bridge the page's scripts call, under its script source name. Defaults to none.
   */
  open val webChromeClient: AppWebView.WebViewBinding?
    get() = null

  open fun getErrorState(): DrawableResource =
      DrawableResource.factory.fromResId(R.drawable.placeholder_error_image)

  /**
   * Loads a URL, enriching it first.
   */
  fun loadUrl(unenrichedUrl: String?) {
    // A null URL shows a blank page without calling the enricher.
    if (unenrichedUrl == null) {
      enrichedUrl = "about:blank"
      currentUrl = "about:blank"
      notifyPropertyChanged(BindingVariables.url)
      notifyPropertyChanged(BindingVariables.currentUrl)
      return
    }
    // Enrichment is asynchronous, and the subscription is disposed with the view model. If it
    // fails, the unenriched URL is used so the page still loads.
    val disposable = urlEnricher.fetchText(unenrichedUrl)
      .subscribe(
        {
          enrichedUrl = it
          notifyPropertyChanged(BindingVariables.url)
          notifyPropertyChanged(BindingVariables.currentUrl)
        },
        {
          Logger.error(it, "Failed to enrich url")
          enrichedUrl = unenrichedUrl
          notifyPropertyChanged(BindingVariables.url)
          notifyPropertyChanged(BindingVariables.currentUrl)
        })
    disposable.addDestroyDisposable()
  }

  override fun shouldOverrideNavigation(url: String): Boolean {
    // The link opener's result decides whether the web view skips the navigation. currentUrl is
    // updated in either case.
    val action = handleUrl(externalNavigator, url)
    currentUrl = url
    return action
  }

  override fun isPageAllowed(url: String): Boolean {
    Logger.debug("Started page loading: %s", url)
    isLoading = true
    currentUrl = url
    return true
  }

  override fun onPageLoaded(url: String) {
    Logger.debug("Finished page loading: %s", url)
    isLoading = false
    currentUrl = url
  }

  /**
   * A long-pressed link opens externally. Without a URL, the default handling applies.
   */
  override fun onLongPressUrl(url: String?): Boolean =
      if (url != null) externalNavigator.openUrl(url)
      else super.onLongPressUrl(url)

  override fun onReceivedLoadError(url: Uri, isMainFrame: Boolean, error: WebResourceException) {
    Logger.info("onReceivedError: isMainFrame: $isMainFrame error: $error")
    // Only a main-frame failure replaces the page with a blank one. Sub-resource errors are only
    // logged.
    if (isMainFrame) {
      loadUrl("about:blank")
    }
  }

  final override fun onTitleReceived(title: String) {
    // A null title becomes an empty text resource.
    webPageTitle = title?.toTextResource().orEmpty()
  }
}
