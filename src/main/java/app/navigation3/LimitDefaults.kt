package app.navigation3

import shoppinglist.DefaultLimits

/** The shopping list item limit the app starts with. */
object LimitDefaults {
    const val DEFAULT_LIMIT = DefaultLimits.defaultLimit
}
