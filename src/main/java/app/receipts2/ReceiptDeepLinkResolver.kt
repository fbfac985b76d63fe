/*
 * Resolves a deep-link Uri for the receipts feature: ReceiptDestination.fromUri parses it, and the
 * matching injected directions are wrapped by toLinkResult, either the fixed list directions or
 * ones built from the receipt id.
 */
package app.receipts2

import android.net.Uri
import androidx.navigation.NavDirections
import app.navigation2.FeatureLinkResolver
import app.navigation2.LinkResult
import app.navigation2.toLinkResult

open class ReceiptDeepLinkResolver(
    private var receiptListNavDirections: NavDirections,
    private var receiptDetailsNavDirections: (String) -> NavDirections,
): FeatureLinkResolver {

    override suspend fun resolveLink(uri: Uri): LinkResult {
        return when (val dest = ReceiptDestination.fromUri(uri)) {
            is ReceiptDestination.ReceiptOverviewDestination -> receiptListNavDirections
            is ReceiptDestination.ReceiptDetailsDestination -> receiptDetailsNavDirections(dest.receiptId)
            // A Uri that is not a receipts link gives null, which still goes through toLinkResult.
            null -> null
        }.toLinkResult()
    }
}
