/*
 * Carries the receipt details screen's navigation arguments and converts them to and from a Bundle
 * using the same four string keys. toBundle writes every field, including null strings. fromBundle
 * reads them back and requires the receiptId, chainName and source keys to be present. So a bundle
 * produced by toBundle always converts back to an equal object.
 */
package app.receipts.di

import android.os.Bundle
import androidx.navigation.NavArgs

data class ReceiptDetailsFragmentArgs(
    val receiptId: String,
    val chainName: String?,
    val source: String?,
    val startForResult: Boolean
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("receiptId", this.receiptId)
        result.putString("chainName", this.chainName)
        result.putString("source", this.source)
        result.putBoolean("startForResult", this.startForResult)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReceiptDetailsFragmentArgs {
            // The class loader is set before any value is read from the bundle.
            bundle.classLoader = ReceiptDetailsFragmentArgs::class.java.classLoader
            val receiptId: String?
            if (bundle.containsKey("receiptId")) {
                receiptId = bundle.getString("receiptId")
                // receiptId alone rejects a present-but-null value; chainName and source accept
                // null as long as their key exists.
                if (receiptId == null) {
                    throw IllegalArgumentException("Argument \"receiptId\" is marked as non-null but was passed a null value.")
                } else {
                    val chainName: String?
                    if (bundle.containsKey("chainName")) {
                        chainName = bundle.getString("chainName")
                        val source: String?
                        if (bundle.containsKey("source")) {
                            source = bundle.getString("source")
                            val startForResult: Boolean
                            // A missing startForResult key falls back to false, so a bundle
                            // holding only the three string keys yields startForResult = false.
                            startForResult = if (bundle.containsKey("startForResult")) {
                                bundle.getBoolean("startForResult")
                            } else {
                                false
                            }

                            return ReceiptDetailsFragmentArgs(receiptId, chainName, source, startForResult)
                        } else {
                            throw IllegalArgumentException("Required argument \"source\" is missing and does not have an android:defaultValue")
                        }
                    } else {
                        throw IllegalArgumentException("Required argument \"chainName\" is missing and does not have an android:defaultValue")
                    }
                }
            } else {
                throw IllegalArgumentException("Required argument \"receiptId\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
