package app.ui

import app.webview2.WebViewInitializer

class ComponentRegistry {

    fun getComponents(): Set<WebViewInitializer> {
        // Always returns an empty set, so callers receive no initializers.
        return setOf()
    }

}
