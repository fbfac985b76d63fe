/*
 * Runs every injected WebViewInitializer against one WebView, in a coroutine scope whose lifetime
 * follows the view's window attachment.
 */
package app.webview2

import android.view.View
import android.webkit.WebView
import coroutines.DispatcherProvider
import javax.inject.Inject
import coroutines.launchTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class WebViewInitializerManager @Inject constructor(
    private val appDispatchers: DispatcherProvider,
    private val initializers: Set<@JvmSuppressWildcards WebViewInitializer>,
) {

    fun initialize(webView: WebView) {
        // A fresh scope per call, so cancelling it stops only this WebView's initializers.
        val scope = CoroutineScope(appDispatchers.mainImmediate)
        // Cancel the initializers once the WebView is detached from its window
        if (!webView.isAttachedToWindow) {
            // Already detached, so the scope is cancelled before the initializers are launched
            // into it.
            scope.cancel()
        } else {
            webView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(view: View) {}

                override fun onViewDetachedFromWindow(view: View) {
                    // The listener removes itself, so it runs at most once per call.
                    webView.removeOnAttachStateChangeListener(this)
                    scope.cancel()
                }
            })
        }
        // Each initializer gets its own launchTask call in the shared scope, in set iteration
        // order.
        initializers.forEach {
            scope.launchTask({
                it.initialize(webView)
            })
        }
    }
}
