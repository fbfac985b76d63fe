package ui

import com.pelnoren.store.R

/** The dialog styles a dialog picks by the appearance of the screen under it. */
object DialogStyles {
    const val regular: Int = R.style.ShoppingList_DialogRegular
    const val inverted: Int = R.style.ShoppingList_DialogInverted
}
