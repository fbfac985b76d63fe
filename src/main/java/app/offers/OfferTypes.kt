package app.offers

import shoppinglist.model.ShoppingListOfferType

/**
 * The offer types a shopping-list item's offer arrives with (the campaign types the coupon screens name).
 */
object OfferTypes {
    val APP_COUPON = ShoppingListOfferType("appCoupon")
    val APP_EXCLUSIVE_OFFER = ShoppingListOfferType("calgaryAppExclusiveOffer")
    val PERSONAL_OFFER = ShoppingListOfferType("calgaryPersonalOffer")
    val GAME = ShoppingListOfferType("game")
}
