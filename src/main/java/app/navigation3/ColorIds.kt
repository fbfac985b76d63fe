package app.navigation3

import com.pelnoren.store.R

/** Colours of the home bubbles. */
object ColorIds {
    val shoppingList: Int = R.color.home_shopping_list_blob
}
