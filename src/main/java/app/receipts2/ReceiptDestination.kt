/*
 * Models the two receipts screens a Uri can address and maps between them. fromUri turns a Uri
 * into a destination or null, and the overview destination can build its own path Uri.
 */
package app.receipts2

import android.net.Uri
import app.core.UriBuilderHelper
import app.core.containsNonLastSegment
import app.core.isSingleSegment
import app.core.lastSegmentOrEmpty

sealed interface ReceiptDestination {
    object ReceiptOverviewDestination : ReceiptDestination {
        fun toUri(): Uri = UriBuilderHelper.buildPathUri("receipts")
        /**
         * Any ReceiptOverviewDestination instance counts as equal, and the constant hashCode below
         * keeps hashing consistent with that.
         */
        override fun equals(other: Any?): Boolean = this === other || other is ReceiptOverviewDestination
        override fun hashCode(): Int = -108785084
        override fun toString(): String = "Overview"
    }

    data class ReceiptDetailsDestination(val receiptId: String) : ReceiptDestination {
        override fun toString(): String = "Details(receiptId=$receiptId)"

    }

    companion object {
        fun fromUri(uri: Uri): ReceiptDestination? = when {
            // This case is checked first, so a Uri that is only the receipts segment always
            // becomes the overview. It never reaches the details case.
            uri.isSingleSegment("receipts") ->
                ReceiptOverviewDestination
            uri.containsNonLastSegment("receipts") ->
                ReceiptDetailsDestination(uri.lastSegmentOrEmpty())
            else -> null
        }
    }
}
