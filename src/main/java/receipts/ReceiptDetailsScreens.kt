/*
 * Builds the navigation direction to the receipt details screen, packing its arguments into a
 * Bundle. The data class is private, so the companion factory is the only way to create one.
 * Readers of the arguments must use the same keys.
 */
package receipts

import android.os.Bundle
import navigation.NavDirection

class ReceiptDetailsScreens {
    private data class ToReceiptDetailsScreen(
        private val receiptId: String,
        private val chainName: String?,
        private val source: String?,
        private val startForResult: Boolean,
    ) : NavDirection {
        override val actionId: Int = R.id.action_to_receipt_details
        /**
         * Builds a new Bundle on each access; a null chainName or source is stored as a null
         * string under its key.
         */
        override val arguments: Bundle
            get() {
                val arguments = Bundle()
                arguments.putString("receiptId", receiptId)
                arguments.putString("chainName", chainName)
                arguments.putString("source", source)
                arguments.putBoolean("startForResult", startForResult)
                return arguments
            }
    }

    companion object {
        fun toReceiptDetailsScreen(
            receiptId: String,
            chainName: String?,
            source: String?,
            startForResult: Boolean
        ): NavDirection {
            return ToReceiptDetailsScreen(receiptId, chainName, source, startForResult)
        }
    }
}
