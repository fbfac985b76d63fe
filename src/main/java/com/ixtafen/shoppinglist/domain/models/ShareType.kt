/*
 * Sharing state of a list; ShoppingList.isShared is true only for SHARED.
 */
package com.ixtafen.shoppinglist.domain.models

enum class ShareType {
    UNDEFINED, PRIVATE, SHARED
}
