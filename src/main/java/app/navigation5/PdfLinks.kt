package app.navigation5

import android.net.Uri

/**
 * A link to a PDF document: its path ends in ".pdf" (any case); the query does not count.
 */
fun isPdfLink(url: String): Boolean =
    Uri.parse(url).path?.endsWith(".pdf", ignoreCase = true) == true
