/*
 * Shopping-list offer callbacks that choose a label for each offer and open eligible offers when
 * an item is added. Labels are chosen in a fixed order: inactive first, then game offers, then all
 * others, and every label is outlined. addItem navigates only for the four app-offer types and
 * otherwise does nothing. Offer details always give an empty drawable.
 */
package app.callbacks

import androidx.navigation.NavDirections
import app.model.color.DrawableResource
import app.navigation4.AppNavigator
import app.navigation4.NavGraphRouter
import app.offers.OfferTypes
import com.pelnoren.store.R
import com.ixtafen.core.resources.ColorResource
import com.ixtafen.core.resources.TextResource
import com.ixtafen.shoppinglist.LabelStyle
import com.ixtafen.shoppinglist.OfferLabel
import com.ixtafen.stores.domain.Chain
import shoppinglist.model.ShoppingListItem
import shoppinglist.model.ShoppingListOffer
import shoppinglist.nav.ShoppingListOfferListener

internal class ShoppingListCallbacks(
    private val appDirectionsProvider: AppNavigator,
    private val navigator: NavGraphRouter,
) : ShoppingListOfferListener {
    override fun getOfferDetails(shoppingListOffer: ShoppingListOffer): DrawableResource = DrawableResource.empty()

    override fun labelOffer(
        shoppingListOffer: ShoppingListOffer,
        chain: Chain?,
    ): OfferLabel = when {
        // Checked first, so an inactive game offer gets the inactive label, not the exclusive one.
        !shoppingListOffer.isActive -> {
            OfferLabel.TextOfferLabel(
                text = TextResource.fromRes(R.string.nav_offer_inactive_label),
                labelColor = ColorResource.fromRes(R.color.offer_label_inactive_color),
                style = LabelStyle.OUTLINED,
            )
        }
        shoppingListOffer.offerType == OfferTypes.GAME -> {
            OfferLabel.TextOfferLabel(
                text = TextResource.fromRes(R.string.nav_exclusive_offer_label),
                labelColor = ColorResource.fromRes(R.color.colorSecondary),
                style = LabelStyle.OUTLINED,
            )
        }
        else -> {
            OfferLabel.TextOfferLabel(
                text = TextResource.fromRes(R.string.nav_offer_label),
                labelColor = chain?.color?.let { ColorResource.fromHex(it) } ?: ColorResource.fromRes(R.color.primary_green),
                style = LabelStyle.OUTLINED,
            )
        }
    }

    /** Leaving the list closes nothing of the app's. */
    override fun dismiss() = Unit

    override fun addItem(shoppingListItem: ShoppingListItem) {
        val eligibleDirections = shoppingListItem.offer.getEligibleDirections()

        // Null when the item has no offer or its type is not one of the four listed, in which case
        // nothing happens.
        if (eligibleDirections != null) {
            navigator.navigateTo(eligibleDirections)
        }
    }

    /**
     * The receiver is nullable, so a missing offer returns null here instead of needing a separate
     * check in addItem.
     */
    private fun ShoppingListOffer?.getEligibleDirections(): NavDirections? {
        if (this == null) return null
        return when (offerType) {
            OfferTypes.APP_COUPON,
            OfferTypes.APP_EXCLUSIVE_OFFER,
            OfferTypes.PERSONAL_OFFER,
            OfferTypes.GAME,
            -> getDirectionsForOffer(this)
            else -> null
        }
    }

    private fun getDirectionsForOffer(offer: ShoppingListOffer): NavDirections = appDirectionsProvider.openOffer(offer.id)
}
