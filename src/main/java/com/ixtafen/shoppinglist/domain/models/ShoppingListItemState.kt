/*
 * Checked state of a list item, with an UNDEFINED default value.
 */
package com.ixtafen.shoppinglist.domain.models

enum class ShoppingListItemState {
    UNDEFINED, UNCHECKED, CHECKED
}
