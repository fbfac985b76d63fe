/*
 * Hosts a custom WebView inside Compose. It loads a URL with headers, feeds vertical scroll
 * gestures into the view's own scroll position, and passes lifecycle events on to pause, resume
 * and destroy the view. The AndroidView factory and update callbacks store the view in remembered
 * state, so scrolling, resizing, lifecycle calls and scripts only reach the view once one exists.
 * Scripts pushed into the controller's flow are run on the view and then cleared. The controller's
 * back handler steps through history past blank entries.
 */
package app.compose.web

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.rememberScrollableState
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.ViewModel as Y_2
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.binding2.bindJavascriptBridge
import app.binding2.evaluateScript
import app.binding2.loadUrlWithHeaders
import app.compose.extensions.OnLifecycleEvent
import com.ixtafen.core.ui.web.AppWebView
import kotlin.math.roundToInt

@Composable
public fun AppWebView(
  config: AppWebViewConfig,
  url: String?,
  headers: Map<String, String>,
  modifier: Modifier = Modifier,
  scrollState: ScrollState = rememberScrollState(0),
  fillHeight: Boolean = false,
  nestedScrollingEnabled: Boolean = true,
) {
  // Keyed on config, so a new config resets this to null until the factory or update callback sets
  // it again.
  var webView: AppWebView? by remember(config) { mutableStateOf<AppWebView?>(null) }
  // Holds the last URL handed to the view, so a recomposition with the same url does not reload
  // the page.
  var currentUrl: String? by remember { mutableStateOf<String?>(null) }
  // Keyed on webView, so the measured size goes back to zero whenever the view instance changes.
  var heightPx: IntSize by remember(webView) { mutableStateOf(IntSize.Zero) }

  val scrollModifier = scrollable(
    modifier = modifier,
    scrollableState = rememberScrollableState { delta -> scrollBy(webView, delta) },
    scrollState = scrollState,
    nestedScrollingEnabled = nestedScrollingEnabled,
  )

  AndroidView(
    modifier = scrollModifier.onSizeChanged { size -> updateSize({ heightPx = it }, size) },
    factory = { context -> createWebView(config, { webView = it }, context) },
    update = { view ->
      updateWebView(url, headers, config, { webView = it }, { currentUrl }, { currentUrl = it }, view)
    },
  )

  // Runs again on every size change. With nested scrolling on and fillHeight off, the view is
  // given a fixed pixel height equal to the measured one; otherwise it gets MATCH_PARENT.
  LaunchedEffect(heightPx) {
    webView?.let { view ->
      val targetHeight =
        if (nestedScrollingEnabled && !fillHeight) heightPx.height else ViewGroup.LayoutParams.MATCH_PARENT
      view.layoutParams = (view.layoutParams as ViewGroup.LayoutParams).apply { height = targetHeight }
    }
  }

  OnLifecycleEvent(
    onResume = { resumeWebView { webView } },
    onPause = { pauseWebView { webView } },
    onDispose = { disposeWebView { webView } },
  )

  // The cast needs a ScriptControllerImpl, which is what appWebViewController returns. Its
  // readyProvider becomes the blank-skipping back navigation.
  val controller = (config.controller as ScriptControllerImpl).apply {
    LaunchedEffect(this) { readyProvider = { webView?.navigateBack() ?: false } }
  }
  // Each non-null script is run once and then reset to null, so the same script can be sent again
  // later.
  controller.scriptFlow.collectAsStateWithLifecycle().value?.let {
    webView?.evaluateScript(it)
    controller.scriptFlow.value = null
  }
}

public fun Y_2.appWebViewController(): ScriptController = ScriptControllerImpl()

private fun scrollable(
  modifier: Modifier,
  scrollableState: ScrollableState,
  scrollState: ScrollState,
  nestedScrollingEnabled: Boolean,
): Modifier =
  if (!nestedScrollingEnabled) modifier
  else modifier
    .scrollable(scrollableState, Orientation.Vertical)
    .verticalScroll(scrollState, enabled = true)

/**
 * Turns the gesture delta around, clamps the target between 0 and the vertical scroll range, and
 * reports how much was actually used. For example, with scrollY 100 and delta -30 the target is
 * 130; if the range is 120, the view lands at 120 and -20 is returned.
 */
private fun scrollBy(webView: AppWebView?, delta: Float): Float =
  webView?.let { view ->
    val before = view.scrollY
    val target = (before - delta).coerceIn(0f, view.getVerticalScrollRange().toFloat()).roundToInt()
    view.scrollTo(0, target)
    before - view.scrollY.toFloat()
  } ?: 0f

private fun updateSize(setHeight: (IntSize) -> Unit, size: IntSize) {
  setHeight(size)
}

private fun createWebView(
  config: AppWebViewConfig,
  setWebView: (AppWebView) -> Unit,
  context: Context,
): AppWebView = AppWebView(context).apply {
  setBackgroundColor(Color.TRANSPARENT)
  configure(client = config.client, initializerManager = config.initializer)
  // The view's own nested scrolling is off; scrolling comes from the Compose side through
  // scrollBy.
  webNestedScrollingEnabled = false
  isFocusable = true
  isFocusableInTouchMode = true
  setWebView(this)
}

private fun updateWebView(
  url: String?,
  headers: Map<String, String>,
  config: AppWebViewConfig,
  setWebView: (AppWebView) -> Unit,
  getCurrentUrl: () -> String?,
  setCurrentUrl: (String?) -> Unit,
  view: AppWebView,
) {
  setWebView(view)
  // The page is reloaded only when url differs from the last one loaded, but the JavaScript bridge
  // is bound again on every update.
  if (getCurrentUrl() != url) {
    view.loadUrlWithHeaders(url, headers)
    setCurrentUrl(url)
  }
  view.bindJavascriptBridge(config.javascriptInterface)
}

private fun resumeWebView(getWebView: () -> AppWebView?) =
  getWebView()?.apply {
    onResume()
    resumeTimers()
  }

private fun pauseWebView(getWebView: () -> AppWebView?) {
  getWebView()?.apply {
    onPause()
    pauseTimers()
  }
}

private fun disposeWebView(getWebView: () -> AppWebView?) {
  getWebView()?.apply {
    stopLoading()
    destroy()
  }
}

// Goes back to the nearest history entry whose URL is neither empty nor about:blank.
// Returns true if it navigated, false if there is no such entry.
private fun WebView.navigateBack(): Boolean =
  if (!canGoBack()) false
  else {
    // Walks back from the current index one entry at a time. For example, at index 3 with entry 2
    // blank and entry 1 a real page, it goes back 2 steps.
    val list = copyBackForwardList()
    var steps = 1
    var result = false
    do {
      val idx = list.currentIndex - steps
      // The walk went past the first entry without finding a usable URL, so nothing is navigated.
      if (idx < 0) {
        result = false
        break
      }
      val url = list.getItemAtIndex(idx).url
      if (!url.isNullOrEmpty() && url != "about:blank") {
        goBackOrForward(-steps)
        result = true
        break
      }
      steps++
    } while (true)
    result
  }
