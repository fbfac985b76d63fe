/*
 * A user's access level to a list: READ_WRITE, OWNER or UNDEFINED.
 */
package com.ixtafen.shoppinglist.domain.models

enum class ShoppingListPermissions {
    UNDEFINED, READ_WRITE, OWNER
}
