/*
 * A contract for loading the text behind a URL as a single RxJava value or error.
 */
package app.core

import io.reactivex.Single

interface TextFetcher {
    fun fetchText(url: String): Single<String>
}
