package navigation

import android.net.Uri
import app.navigation5.NavigationComponent
import app.navigation5.firstUriHandlerOrDefault

/** Rewrites a URI before it is opened. */
fun interface UriRewriter {
    fun transform(uri: Uri): Uri
}

/** The component's URI transformation: its first registered transformer, or none. */
fun uriTransformer(component: NavigationComponent): UriRewriter =
    UriRewriter { uri -> firstUriHandlerOrDefault(component.features).resolve(uri) }
