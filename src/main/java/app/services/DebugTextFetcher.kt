package app.services

import app.core.TextFetcher
import io.reactivex.Single

/**
 * The URL enricher the web screens take (BaseWebViewModel's urlEnricher), as the debug build binds it: the
 * URL is loaded as given, with nothing added.
 */
class DebugTextFetcher : TextFetcher {
    override fun fetchText(url: String): Single<String> = Single.just(url)
}
