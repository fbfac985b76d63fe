/*
 * Gives a suggestion a string key, which is its id or, when that is null, the hash of its name.
 */
package shoppinglist.add

import shoppinglist.model.ShoppingListSuggestion

internal fun ShoppingListSuggestion.internalId(): String {
    return id ?: name.hashCode().toString()
}
