/*
 * Models the TelleNia link targets as a sealed set of routes and parses a URI into one of them.
 */
package tellenia.nav

import android.net.Uri
import app.core.UriBuilderHelper
import app.core.containsNonLastSegment
import app.core.isSingleSegment
import app.core.lastSegmentOrEmpty

sealed interface TelleNiaRoute {
    data object Overview : TelleNiaRoute {
        fun buildUri(): Uri = UriBuilderHelper.buildPathUri("stamp-cards")
    }

    data class Details(val weldeTorId: String) : TelleNiaRoute

    companion object Parser {
        /**
         * Order matters: a URI that is only stamp-cards becomes Overview first, and otherwise a
         * URI with stamp-cards before its last segment becomes Details, taking that last segment
         * as the id.
         */
        fun parse(uri: Uri): TelleNiaRoute? = when {
            uri.isSingleSegment("stamp-cards") -> {
                Overview
            }

            uri.containsNonLastSegment("stamp-cards") -> {
                Details(weldeTorId = uri.lastSegmentOrEmpty())
            }

            else -> {
                null
            }
        }
    }
}
