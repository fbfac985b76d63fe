/*
 * Exposes changeCloseButton to the page's JavaScript. A JSON body is decoded into
 * ChangeCloseButtonModel, mapped to an event, and handed to whichever listener GamesViewModel has
 * set.
 */
package app.closebutton

import android.webkit.JavascriptInterface
import com.ixtafen.core.ui.web.AppWebView
import kotlinx.serialization.json.Json
import javax.inject.Inject

class GamesWebAppInterface @Inject constructor(
    private val json: Json,
) : AppWebView.WebViewBinding() {

    override val scriptSource: String = "ixtafenApp"

    private var listener: CloseButtonListener? = null

    @JavascriptInterface
    fun changeCloseButton(body: String?) {
        // A null body does nothing, and when no listener is set the decoded event is dropped.
        if (body != null) {
            json
                .decodeFromString<ChangeCloseButtonModel>(body)
                ?.let { event ->
                    listener?.onChanged(CloseButtonMapper.toCloseButtonEvent(event))
                }
        }
    }

    fun setListener(listener: CloseButtonListener?) {
        this.listener = listener
    }
}
