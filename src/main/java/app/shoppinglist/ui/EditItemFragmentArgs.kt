/*
 * Holds the edit-item screen's navigation arguments and reads them back from a Bundle. fromBundle
 * checks item, shoppingListId and offerLabel in that order and throws at the first key that is
 * absent. A Bundle must therefore carry all three keys, even when the label is null. equals,
 * hashCode and toString cover all three fields.
 */
package app.shoppinglist.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.ixtafen.shoppinglist.OfferLabel
import com.ixtafen.shoppinglist.content.edit.EditShoppingListItem
import java.io.Serializable

class EditItemFragmentArgs(
    val item: EditShoppingListItem,
    val shoppingListId: Long,
    val offerLabel: OfferLabel?
) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact classes means an instance of a subclass never equals an instance of this
        // class.
        if (other == null || this::class != other::class) return false

        other as EditItemFragmentArgs

        if (item != other.item) return false
        if (shoppingListId != other.shoppingListId) return false
        if (offerLabel != other.offerLabel) return false

        return true
    }

    override fun hashCode(): Int {
        var result = item.hashCode()
        // Standard 31-multiplier hash combination. A null offerLabel contributes 0.
        result = 31 * result + shoppingListId.hashCode()
        result = 31 * result + (offerLabel?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ShoppingListEditItemFragmentArgs(item=$item, shoppingListId=$shoppingListId, offerLabel=$offerLabel)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditItemFragmentArgs {
            // The class loader must be set before reading so that Parcelable or Serializable
            // values can be unmarshalled.
            bundle.setClassLoader(EditItemFragmentArgs::class.java.getClassLoader())
            val item : EditShoppingListItem?
            if (bundle.containsKey("item")) {
                // This checks the declared type itself, not the stored value. A type that is
                // neither Parcelable nor Serializable makes the method throw
                // UnsupportedOperationException whatever the Bundle holds.
                if (Parcelable::class.java.isAssignableFrom(EditShoppingListItem::class.java) ||
                    Serializable::class.java.isAssignableFrom(EditShoppingListItem::class.java)
                ) {
                    // The cast allows null so that a stored null can be reported below as
                    // IllegalArgumentException rather than failing the cast.
                    item = bundle.get("item") as EditShoppingListItem?

                    if (item == null) {
                        throw IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(
                        EditShoppingListItem::class.java.getName() +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"item\" is missing and does not have an android:defaultValue")
            }
            val shoppingListId: Long
            if (bundle.containsKey("shoppingListId")) {
                // Only the key's presence is checked, so any long, including 0, is accepted.
                shoppingListId = bundle.getLong("shoppingListId")
            } else {
                throw IllegalArgumentException("Required argument \"shoppingListId\" is missing and does not have an android:defaultValue")
            }
            val offerLabel : OfferLabel?
            if (bundle.containsKey("offerLabel")) {
                if (Parcelable::class.java.isAssignableFrom(OfferLabel::class.java) ||
                    Serializable::class.java.isAssignableFrom(OfferLabel::class.java)
                ) {
                    // Unlike item, a stored null is accepted here and becomes a null offerLabel.
                    offerLabel = bundle.get("offerLabel") as OfferLabel?
                } else {
                    throw UnsupportedOperationException(
                        OfferLabel::class.java.getName() +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                // The key is required even though its value may be null.
                throw IllegalArgumentException("Required argument \"offerLabel\" is missing and does not have an android:defaultValue")
            }

            return EditItemFragmentArgs(item, shoppingListId, offerLabel)
        }
    }
}
