/*
 * Drives a web screen by acting as the web view's callbacks and script controller, and keeps
 * loading, error, title and url state in state flows. A url passed to setUrl goes through
 * UrlEnrichingFlow, which rewrites it with urlEnricher, before urlFlow exposes it. Page callbacks
 * update the rest of the state: isPageAllowed and shouldOverrideNavigation record the current url,
 * isPageAllowed raises loading and onPageLoaded clears it. Main-frame failures go through onError,
 * which stores the error and resets the requested url to about:blank.
 */
package app.web2

import android.net.Uri
import android.webkit.HttpAuthHandler
import app.compose.BaseViewModel
import app.compose.web.AppWebViewConfig
import app.compose.web.ScriptController
import app.compose.web.appWebViewController
import app.core.TextFetcher
import app.log.Logger
import app.navigation5.LinkOpener
import app.navigation5.handleUrl
import app.result.Result
import app.webview2.WebViewInitializerManager
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.model.result.ResultException
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.resources.orEmpty
import com.ixtafen.core.resources.toTextResource
import com.ixtafen.core.ui.web.AppWebView
import com.ixtafen.core.ui.web.WebResourceException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.rx2.await
import java.util.concurrent.CancellationException

abstract class BaseWebViewModel<out State>(
	private val externalNavigator: LinkOpener,
	private val initializerManager: WebViewInitializerManager,
	private val urlEnricher: TextFetcher,
) : BaseViewModel<State>(),
	AppWebView.WebViewCallbacks,
	ScriptController {
	// region State

	private val loadingState = MutableStateFlow(value = false)
	private val loadingFlowState = loadingState.asStateFlow()

	private val errorState = MutableStateFlow<WebResourceException?>(value = null)
	private val errorFlowState = errorState.asStateFlow()

	private val titleState = MutableStateFlow<TextResource?>(value = TextResource.empty())
	private val titleFlowState = titleState.asStateFlow()

	private val urlState = MutableStateFlow(value = "about:blank")
	/**
	 * Exposed as a StateFlow that starts at about:blank. Every value set on urlState is first
	 * rewritten by urlEnricher.
	 */
	private val urlFlowState = UrlEnrichingFlow(flow = urlState, viewModel = this).asState(
		defaultState = "about:blank",
	)

	/**
	 * The last url a navigation started on or was let through to. It is kept apart from urlState,
	 * which holds the url that was asked for.
	 */
	private val lastNavigatedUrlState = MutableStateFlow<String?>(value = "about:blank")
	private val lastNavigatedUrlFlow = lastNavigatedUrlState.asStateFlow()

	private val headersState = MutableStateFlow<Map<String, String>>(value = mapOf())
	private val headersFlowState = HeaderMappingFlow(flow = headersState, injector = AuthHeaderInjector).asState(
		defaultState = mapOf(),
	)

	/**
	 * runScript and isReady forward here, and presenter hands this same object to the web view
	 * config as its controller.
	 */
	private val presenterDelegate: ScriptController = appWebViewController()

	protected val currentUrlFlow: StateFlow<String?>
		get() = lastNavigatedUrlFlow

	protected val headersFlow: StateFlow<Map<String, String>>
		get() = headersFlowState

	open val webViewState: AppWebView.WebViewBinding? = null

	/**
	 * Being lazy, it reads webViewState on first use, after a subclass override has been set up.
	 * Read during base construction, an overriding property would still be null.
	 */
	val presenter: AppWebViewConfig by lazy {
		AppWebViewConfig(
			client = this,
			controller = presenterDelegate,
			initializer = initializerManager,
			javascriptInterface = webViewState,
		)
	}

	protected val urlFlow: StateFlow<String>
		get() = urlFlowState

	protected val titleFlow: StateFlow<TextResource?>
		get() = titleFlowState

	/**
	 * Called for main-frame HTTP errors and main-frame load errors; subresource and subframe
	 * failures never reach it. An override that skips super also loses the about:blank reset.
	 */
	open fun onError(error: WebResourceException) {
		errorState.value = error
		setUrl("about:blank")
	}

	protected val loadingFlow: StateFlow<Boolean>
		get() = loadingFlowState

	// region Get / Set

	/**
	 * true if this view model is currently loading web content otherwise false.
	 */
	private fun setLoading(value: Boolean) {
		loadingState.value = value
	}

	/**
	 * the url to load programmatically. ex: set('http://google.com') will load google on the web view.
	 */
	fun setUrl(value: String) {
		urlState.value = value
	}

	private fun setCurrentUrl(value: String?) {
		lastNavigatedUrlState.value = value
	}

	// endregion

	// region Actions

	final override fun onLongPressUrl(data: String?): Boolean {
		// A long-pressed link opens through the external navigator, and that call's result is
		// returned. With no link data, the default handling applies.
		return if (data != null) {
			externalNavigator.openUrl(data)
		} else {
			super.onLongPressUrl(data = data)
		}
	}

	/**
	 * Only the status code and message are kept in the error; the url and method are dropped.
	 */
	final override fun onMainFrameHttpError(url: String, statusCode: Int, method: String, message: String) {
		onError(
			error = WebResourceException(
				code = statusCode,
				description = message,
			),
		)
	}

	override fun onSubresourceHttpError(url: String, statusCode: Int, method: String, message: String) {
		super.onSubresourceHttpError(url = url, statusCode = statusCode, method = method, message = message)
	}

	final override fun onPageLoaded(url: String) {
		Logger.info("Finished page loading: %s", url)
		setLoading(value = false)
	}

	/**
	 * Raises loading and records the url before super decides whether the page may load, so both
	 * change even for a page that is then refused. onPageLoaded lowers loading again.
	 */
	final override fun isPageAllowed(url: String): Boolean {
		Logger.info("Started page loading: %s", url)
		setLoading(value = true)
		setCurrentUrl(value = url)
		return super.isPageAllowed(url = url)
	}

	final override fun runScript(script: String) {
		this.presenterDelegate.runScript(script = script)
	}

	final override fun isReady(): Boolean =
		this.presenterDelegate.isReady()

	override fun onTitleReceived(title: String) {
		titleState.value = title?.toTextResource().orEmpty()
	}

	final override fun onReceivedLoadError(url: Uri, isMainFrame: Boolean, error: WebResourceException) {
		Logger.debug("onReceivedError: $error")
		// Subframe load errors are only logged, so a failing frame leaves the error and the url as
		// they are.
		if (!isMainFrame) {
			return
		}
		onError(error = error)
	}

	override fun shouldOverrideNavigation(url: String): Boolean {
		val handled = handleUrl(navigator = externalNavigator, url = url)
		// The url is recorded only when no external handler took it.
		if (!handled) {
			setCurrentUrl(url)
		}
		return handled
	}

	override fun onHttpAuthRequest(handler: HttpAuthHandler, host: String, realm: String) {
		super.onHttpAuthRequest(handler, host, realm)
	}

	// endregion

	// region UrlEnrichingFlow

	private class UrlEnrichingFlow(private val flow: Flow<String>, private val viewModel: BaseWebViewModel<*>) : Flow<String> {
		override suspend fun collect(collector: FlowCollector<String>) {
			flow.collect(UrlEnrichingCollector(collector, viewModel = viewModel))
		}

		private class UrlEnrichingCollector(private val collector: FlowCollector<String>, private val viewModel: BaseWebViewModel<*>) : FlowCollector<String> {
			override suspend fun emit(value: String) {
				// Awaits the enricher for each emitted url. Cancellation is rethrown so that
				// collection stops, an AppException is kept as it is, and any other throwable is
				// wrapped in ResultException.
				val result: Result<String> = try {
					Result.success(viewModel.urlEnricher.fetchText(value).await())
				} catch (cause: CancellationException) {
					throw cause
				} catch (cause: AppException) {
					Result.failure(cause)
				} catch (cause: Throwable) {
					Result.failure(ResultException(cause))
				}

				// Failures are logged here and never reach the collector, so urlFlow keeps
				// emitting after an enriching error.
				result.exceptionOrNull()?.let {
					Logger.error(it, "Failed to enrich url")
				}

				// Falls back to the original url when enriching failed
				collector.emit(result.getOrNull() ?: value)
			}
		}
	}

	// endregion

	// region HeaderMappingFlow

	private class HeaderMappingFlow(private val flow: Flow<Map<String, String>>, private val injector: AuthHeaderInjector) : Flow<Map<String, String>> {
		override suspend fun collect(collector: FlowCollector<Map<String, String>>) {
            flow.collect(HeaderMappingCollector(collector = collector, injector = injector))
		}

		private class HeaderMappingCollector(private val collector: FlowCollector<Map<String, String>>, private val injector: AuthHeaderInjector) : FlowCollector<Map<String, String>> {
			/**
			 * Each header map set on headersState reaches collectors with the accept-language and
			 * user-agent defaults added, and those replace entries with the same keys.
			 */
			override suspend fun emit(value: Map<String, String>) {
				val enriched = injector.injectHeaders(value)
				collector.emit(enriched)
			}
		}
	}

	// endregion
}
