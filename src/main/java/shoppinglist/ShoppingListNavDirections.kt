/*
 * Builds the NavDirections for moving between shopping-list screens. Most destinations carry no
 * arguments and use ActionOnlyNavDirections. Editing an item and opening the overview go through
 * private data classes that pack their arguments into a new Bundle each time arguments is read.
 * The appearance-settings direction reuses the overview's argument Bundle under its own action id,
 * so both screens read the appearance from the same key.
 */
package shoppinglist

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ixtafen.core.ui.SystemUiAppearance
import com.ixtafen.shoppinglist.OfferLabel
import com.ixtafen.shoppinglist.content.edit.EditShoppingListItem
import java.io.Serializable

class ShoppingListNavDirections {
    companion object Factory {
        fun toShoppingLists(): NavDirections = ActionOnlyNavDirections(ActionIds.shoppingLists)

        fun toShoppingListDetail(): NavDirections = ActionOnlyNavDirections(ActionIds.shoppingListDetail)

        fun toEditItem(item: EditShoppingListItem, shoppingListId: Long, offerLabel: OfferLabel?): NavDirections =
            ToShoppingListEditItem(item, shoppingListId, offerLabel)

        fun toShoppingListSharing(): NavDirections = ActionOnlyNavDirections(ActionIds.shoppingListSharing)

        fun toOverview(appearance: SystemUiAppearance? ): NavDirections=ToShoppingListsOverview(appearance)

        /**
         * These three destinations take their ids straight from R.id, while the others go through
         * ActionIds.
         */
        fun toItemSearch(): NavDirections = ActionOnlyNavDirections(R.id.toShoppingListItemSearch)

        fun toOfferDetails(): NavDirections = ActionOnlyNavDirections(R.id.toShoppingListOfferDetails)

        fun toOnboarding(): NavDirections = ActionOnlyNavDirections(R.id.toShoppingListOnboarding)

        /**
         * Delegates everything except arguments to the action-only direction, so the action id
         * stays toShoppingListAppearanceSettings while the Bundle holds the appearance under the
         * overview's key.
         */
        fun toAppearanceSettings(appearance: SystemUiAppearance?): NavDirections =
            ActionOnlyNavDirections(R.id.toShoppingListAppearanceSettings).let { action ->
                object : NavDirections by action {
                    override val arguments: Bundle
                        get() = ToShoppingListsOverview(appearance).arguments
                }
            }
    }

    private data class ToShoppingListEditItem(
        val item: EditShoppingListItem,
        val shoppingListId: Long,
        val offerLabel: OfferLabel?
    ) : NavDirections {
        override val actionId: Int = ActionIds.editItem

        override val arguments: Bundle
            get() = Bundle().apply {
                // Picks Parcelable or Serializable by checking the declared class at runtime.
                // Parcelable wins when both apply, and a class that is neither makes reading
                // arguments throw.
                if (Parcelable::class.java.isAssignableFrom(EditShoppingListItem::class.java)) {
                    putParcelable("item", item as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(EditShoppingListItem::class.java)) {
                    putSerializable("item", item as Serializable)
                } else {
                    throw UnsupportedOperationException(EditShoppingListItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                putLong("shoppingListId", shoppingListId)

                // offerLabel may be null, and the nullable casts let a null be stored under the
                // key.
                if (Parcelable::class.java.isAssignableFrom(OfferLabel::class.java)) {
                    putParcelable("offerLabel", offerLabel as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(OfferLabel::class.java)) {
                    putSerializable("offerLabel", offerLabel as Serializable?)
                } else {
                    throw UnsupportedOperationException(OfferLabel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
    }

    /**
     * appearance defaults to null, and a null is still written under the appearance key when the
     * type qualifies.
     */
    private data class ToShoppingListsOverview(
        val appearance: SystemUiAppearance? = null
    ): NavDirections {
        override val actionId = ActionIds.overview

        override val arguments: Bundle
            get() = Bundle().apply {
                // Unlike the edit-item case, a type that is neither Parcelable nor Serializable
                // leaves the Bundle without an appearance entry instead of throwing.
                if (Parcelable::class.java.isAssignableFrom(SystemUiAppearance::class.java)) {
                putParcelable("appearance", appearance as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(SystemUiAppearance::class.java)) {
                    putSerializable("appearance", appearance as Serializable?)
                }
            }
    }
}
