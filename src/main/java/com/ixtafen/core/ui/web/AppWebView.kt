/*
 * Extends WebView with a setup step and optional nested scrolling. configure applies fixed
 * settings and installs private clients that turn page starts, finishes, errors, titles and
 * new-window requests into calls on one WebViewCallbacks, then hands the view to the initializer
 * manager. The webNestedScrollingEnabled flag, read from XML in init, sends every nested-scroll
 * and touch override either to a helper that exists only between attach and detach, or to the
 * WebView base. WebViewBinding keeps its own WebView reference for scripts and coroutines and does
 * nothing until attach is called.
 */
package com.ixtafen.core.ui.web

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Message
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.HttpAuthHandler
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.NestedScrollingChild
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import coroutines.launchInScope
import kotlinx.coroutines.CoroutineScope
import logging.Logger
import ui.R
import app.webview2.WebViewInitializerManager
import app.webview2.WebViewNestedScrollHelper

@SuppressLint("SetJavaScriptEnabled")
class AppWebView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr), NestedScrollingChild {
    /**
     * Read in onAttachedToWindow to decide whether a helper is built, and in every scrolling
     * override; turning it on while attached leaves no helper, so those overrides return false
     * until the next attach.
     */
    var webNestedScrollingEnabled = false

    /**
     * Helper for nested scrolling; only present while attached with nested scrolling enabled.
     */
    private var nestedScrollHelper: WebViewNestedScrollHelper? = null

    init {
        // Reads the XML attribute, falling back to the property's current value of false when the
        // attribute is absent.
        val array =
            context.obtainStyledAttributes(
                attrs,
                R.styleable.AppWebView,
                defStyleAttr,
                0
            )
        webNestedScrollingEnabled =
            array.getBoolean(R.styleable.AppWebView_webNestedScrollingEnabled, webNestedScrollingEnabled)
        array.recycle()
    }

    /**
     * Tracks whether a page is loading (pageIdle false) and whether a navigation began before the
     * previous load finished (navigatingOnLoad), forwarding each event to the delegate.
     */
    private class ForwardingWebViewClient(
        private val delegate: AppWebView.WebViewCallbacks
    ) : WebViewClient() {

        private var navigatingOnLoad = false

        private var pageIdle = true

        /**
         * After a navigation that started mid-load, two finishes are needed: with navigatingOnLoad
         * true the first only clears that flag and leaves pageIdle false, and the next sets
         * pageIdle true. Without it, one finish sets pageIdle true. The delegate hears every
         * finish.
         */
        override fun onPageFinished(view: WebView, url: String) {
            if (!navigatingOnLoad) {
                pageIdle = true
            }
            if (!pageIdle || navigatingOnLoad) {
                navigatingOnLoad = false
            }
            delegate.onPageLoaded(url)
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            pageIdle = false
            // The check runs after pageIdle is cleared, so a rejected URL still counts as a
            // started load.
            if (!delegate.isPageAllowed(url)) {
                view.stopLoading()
            }
        }

        override fun onReceivedError(
            view: WebView,
            request: WebResourceRequest,
            error: WebResourceError
        ) {
            // Network-level failures reach the delegate as a WebResourceException, with the
            // main-frame flag so page failures can be told from subresource ones.
            val errorCode = error.errorCode
            val errorDescription = error.description.toString()

            delegate.onReceivedLoadError(
                url = request.url,
                isMainFrame = request.isForMainFrame,
                error = WebResourceException(errorCode, errorDescription)
            )

        }

        // lets the client answer HTTP authentication challenges
        override fun onReceivedHttpAuthRequest(
            view: WebView,
            handler: HttpAuthHandler,
            host: String,
            realm: String
        ) {
            delegate.onHttpAuthRequest(handler, host, realm)
        }

        override fun onReceivedHttpError(
            webView: WebView,
            request: WebResourceRequest,
            errorResponse: WebResourceResponse
        ) {
            super.onReceivedHttpError(webView, request, errorResponse)
            val url = request.url.toString()
            val method = request.method
            val statusCode = errorResponse.statusCode
            val reasonPhrase = errorResponse.reasonPhrase
            // The body is read to the end and closed by use. A null body leaves data null, so the
            // message reads, e.g., "Not Found / null".
            val data = errorResponse.data?.let {
                it.bufferedReader().use { reader -> reader.readText() }
            }

            val message = "$reasonPhrase / $data"
            Logger.warn(
                "WebView URL load failed: %s %s - %s: %s", statusCode, method, url, message
            )

            // Only an exact string match between the request URL and the view's current URL counts
            // as the main page. Every other URL goes to onSubresourceHttpError.
            if (url == webView.url) {
                val errorBody = data
                Logger.error("WebView URL error detected on %s: %s", url, errorBody)
                delegate.onMainFrameHttpError(
                    url = url,
                    statusCode = statusCode,
                    method = method,
                    message = message,
                )
            } else {
                delegate.onSubresourceHttpError(
                    url = url,
                    statusCode = statusCode,
                    method = method,
                    message = message,
                )
            }
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // Marks a navigation that begins while the previous page is still loading, so
            // onPageFinished waits for the extra finish.
            if (!pageIdle) {
                navigatingOnLoad = true
            }
            pageIdle = false
            val url = request?.url?.toString()
            // A null request becomes the text "null", since toString on a null String? returns
            // that. A true answer from the delegate stops the WebView loading the URL.
            return delegate.shouldOverrideNavigation(url.toString())
        }
    }

    private class ForwardingWebChromeClient(
        private val delegate: AppWebView.WebViewCallbacks
    ) :
        WebChromeClient() {

        /**
         * True only for a non-empty title that URLUtil rejects as a URL, so the delegate never
         * gets a URL as a title.
         */
        private fun isNonUrlTitle(title: String?): Boolean =
            !title.isNullOrEmpty() && !URLUtil.isValidUrl(title)

        override fun onReceivedTitle(view: WebView?, title: String?) {
            if (isNonUrlTitle(title)) {
                delegate.onTitleReceived(title!!)
            }
        }

        override fun onCreateWindow(
            view: WebView,
            isDialog: Boolean,
            isUserGesture: Boolean,
            resultMsg: Message
        ): Boolean {
            // The result is returned directly. WebView treats true as a promise that resultMsg
            // will be sent with a new view.
            return NewWindowHandler.handleNewWindow(
                client = delegate,
                view = view,
                resultMsg = resultMsg,
            )
        }
    }

    /**
     * Callbacks reach client only after this call. Settings come first, then both clients, so the
     * initializer gets a fully set-up view. Calling again installs fresh clients whose flags start
     * over.
     */
    fun configure(client: WebViewCallbacks, initializerManager: WebViewInitializerManager) {
        settings.run {
            allowContentAccess = true
            allowFileAccess = true
            loadsImagesAutomatically = true
            javaScriptCanOpenWindowsAutomatically = true
            javaScriptEnabled = true
            domStorageEnabled = true
            pluginState = WebSettings.PluginState.ON

            // lets media start without a user gesture
            mediaPlaybackRequiresUserGesture = false

            // new windows are handled in onCreateWindow
            setSupportMultipleWindows(true)
            useWideViewPort = true
            loadWithOverviewMode = true
        }

        webViewClient = ForwardingWebViewClient(client)
        webChromeClient = ForwardingWebChromeClient(client)

        initializerManager.initialize(this)
    }

    // Scrolling related; below

    override fun dispatchNestedFling(
        velocityX: Float,
        velocityY: Float,
        consumed: Boolean
    ): Boolean {
        // Every scrolling override follows this rule: with the flag set it goes to the helper and
        // returns false when there is none, and only with the flag cleared does the base handle
        // it.
        return if (webNestedScrollingEnabled)
            nestedScrollHelper?.dispatchNestedFling(velocityX, velocityY, consumed) ?: false
        else super.dispatchNestedFling(velocityX, velocityY, consumed)
    }

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        return if (webNestedScrollingEnabled)
            nestedScrollHelper?.dispatchNestedPreFling(velocityX, velocityY) ?: false
        else super.dispatchNestedPreFling(velocityX, velocityY)
    }

    override fun dispatchNestedPreScroll(
        dx: Int,
        dy: Int,
        consumed: IntArray?,
        offsetInWindow: IntArray?
    ): Boolean {
        return if (webNestedScrollingEnabled)
            nestedScrollHelper?.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow) ?: false
        else super.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow)
    }

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?
    ): Boolean {
        return if (webNestedScrollingEnabled)
            nestedScrollHelper?.dispatchNestedScroll(
                dxConsumed,
                dyConsumed,
                dxUnconsumed,
                dyUnconsumed,
                offsetInWindow
            ) ?: false
        else super.dispatchNestedScroll(
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed,
            offsetInWindow
        )
    }

    fun getVerticalScrollRange(): Int {
        // Gives the largest vertical scroll offset: content 3000 px tall in a 1200 px view yields
        // 1800. Content shorter than the view gives a negative value.
        return computeVerticalScrollRange() - height
    }

    override fun hasNestedScrollingParent(): Boolean {
        return if (webNestedScrollingEnabled)
            nestedScrollHelper?.hasNestedScrollingParent() ?: false
        else super.hasNestedScrollingParent()
    }

    override fun isNestedScrollingEnabled(): Boolean {
        return if (webNestedScrollingEnabled) nestedScrollHelper?.isNestedScrollingEnabled() ?: false
        else super.isNestedScrollingEnabled()
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (webNestedScrollingEnabled) {
            // The helper is rebuilt on each attach and must exist before the setter below, which
            // is overridden to forward to the helper and would otherwise drop the call.
            nestedScrollHelper = WebViewNestedScrollHelper(this)

            // enable nested scrolling through the helper
            isNestedScrollingEnabled = true
        } else {
            nestedScrollHelper = null
        }
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Until the next attach, the scrolling overrides return false or do nothing.
        nestedScrollHelper = null
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The helper gets the base handling as a lambda it may call. With the flag set but no
        // helper, the event is reported as not consumed.
        return if (webNestedScrollingEnabled) nestedScrollHelper?.handleTouchEvent(event) {
            super.onTouchEvent(
                event
            )
        } ?: false
        else super.onTouchEvent(event)
    }


    override fun setNestedScrollingEnabled(enabled: Boolean) {
        if (webNestedScrollingEnabled) nestedScrollHelper?.setNestedScrollingEnabled(enabled)
        else super.setNestedScrollingEnabled(enabled)
    }


    override fun startNestedScroll(axes: Int): Boolean {
        return if (webNestedScrollingEnabled) nestedScrollHelper?.startNestedScroll(axes) ?: false
        else super.startNestedScroll(axes)
    }


    override fun stopNestedScroll() {
        if (webNestedScrollingEnabled) nestedScrollHelper?.stopNestedScroll()
        else super.stopNestedScroll()
    }

    // Scrolling related; above

    /**
     * A view a web screen shows over the page while it loads.
     */
    interface Overlay

    /**
     * Four members must be implemented: onTitleReceived, onReceivedLoadError, onPageLoaded and
     * shouldOverrideNavigation. The rest default to no-ops, false for onLongPressUrl and true for
     * isPageAllowed.
     */
    interface WebViewCallbacks {

        fun onTitleReceived(title: String)

        fun onReceivedLoadError(url: Uri, isMainFrame: Boolean, error: WebResourceException)

        /**
         * Also receives links from new-window requests and popups. For geo, phone, email and
         * anchor links its result becomes onCreateWindow's return value.
         */
        fun onLongPressUrl(data: String?): Boolean = false

        fun isPageAllowed(url: String): Boolean = true

        fun onPageLoaded(url: String)

        fun onHttpAuthRequest(
            handler: HttpAuthHandler,
            host: String,
            realm: String,
        ) {
        }

        fun onMainFrameHttpError(
            url: String,
            statusCode: Int,
            method: String,
            message: String,
        ) {
        }

        fun onSubresourceHttpError(
            url: String,
            statusCode: Int,
            method: String,
            message: String,
        ) {
        }

        fun shouldOverrideNavigation(url: String): Boolean
    }

    /**
     * JavaScript execution support.
     */
    abstract class WebViewBinding {

        /**
         * Null before attach and after detach; both helpers below do nothing while it is null.
         */
        private var webView: WebView? = null

        fun attach(webView: WebView) {
            this.webView = webView
        }

        fun detach() {
            webView = null
        }

        protected fun runInLifecycleScope(block: suspend CoroutineScope.() -> Unit) {
            // Launches only when the view tree has a lifecycle owner; otherwise the block is
            // dropped unrun.
            webView
                ?.findViewTreeLifecycleOwner()
                ?.lifecycle
                ?.coroutineScope
                ?.let { launchInScope(it, block) }
        }

        /**
         * The script text becomes the function body, so "a(); b()" runs both calls. With no
         * attached view nothing runs.
         */
        protected fun evaluateScript(script: String) {

            // runs the script as a javascript: URL inside an immediately invoked function
            val js = "javascript:(function() { $script })()"

            webView?.loadUrl(js)
        }

        abstract val scriptSource: String
    }
}
