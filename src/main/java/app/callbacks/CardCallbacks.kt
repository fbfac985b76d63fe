/*
 * Card feature callbacks that do nothing when a card is saved, new or not.
 */
package app.callbacks

import cards.CardFeatureCallbacks

internal class CardCallbacks : CardFeatureCallbacks {
    override fun onCardSaved(isNewCard: Boolean) = Unit
}
