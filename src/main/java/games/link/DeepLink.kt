/*
 * Converts between URIs and the two deep link kinds. A sole games segment means the current game.
 * A games segment that is not last, followed by a numeric last segment, names one game.
 */
package games.link

import android.net.Uri
import app.core.UriBuilderHelper
import app.core.containsNonLastSegment
import app.core.isSingleSegment
import app.core.lastSegmentOrEmpty

internal sealed interface DeepLink {

    data object Current : DeepLink {
        fun toUri(): Uri = UriBuilderHelper.buildPathUri("games")
    }

    data class Specific(val gameId: Long) : DeepLink {
        fun toUri(): Uri = UriBuilderHelper.buildPathUri("games", gameId.toString())
    }

    companion object Parser {
        fun parse(uri: Uri): DeepLink? = when {
            uri.isSingleSegment("games") -> Current
            uri.containsNonLastSegment("games") -> {
                // If the last segment is empty or not numeric, parse returns null.
                val id = uri.lastSegmentOrEmpty().toLongOrNull() ?: return null
                Specific(id)
            }
            else -> null
        }
    }

}
