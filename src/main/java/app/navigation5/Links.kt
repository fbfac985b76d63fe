package app.navigation5

import android.net.Uri

/** Whether the url points at a PDF document (its path ends in ".pdf", in any case). */
fun isPdfLink(url: String): Boolean =
    Uri.parse(url).path.orEmpty().endsWith(".pdf", ignoreCase = true)
