package app.services

import app.core.TextFetcher
import io.reactivex.Single
import java.net.URL

/** Reads the text a URL serves (debug screens show it). */
class DebugTextFetcher : TextFetcher {
    override fun fetchText(url: String): Single<String> = Single.fromCallable { URL(url).readText() }
}
