/*
 * Holds mutable display options for the shopping list screen. Because the constructor is private,
 * instances come only from configure, which runs the block on a default instance, or from create,
 * which keeps all defaults.
 */
package com.ixtafen.shoppinglist.navigation

import com.ixtafen.core.resources.ColorResource
import com.ixtafen.core.ui.SystemUiAppearance

class ShoppingListNavConfig private constructor(
    var showCloseButton: Boolean = true,
    var appearance: SystemUiAppearance = SystemUiAppearance.Regular,
    var backgroundColor: ColorResource? = null,
) {

    companion object {
        fun configure(init: ShoppingListNavConfig.() -> Unit) =
            ShoppingListNavConfig().apply(init)

        fun create() = ShoppingListNavConfig()
    }

}
