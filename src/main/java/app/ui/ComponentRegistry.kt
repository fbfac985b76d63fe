/*
 * Dagger module that provides an empty set of WebViewInitializer instances.
 */
package app.ui

import app.webview2.WebViewInitializer
import dagger.Module
import dagger.Provides

@Module
class ComponentRegistry {

    @Provides
    fun getComponents(): Set<WebViewInitializer> {
        return setOf()
    }

}
