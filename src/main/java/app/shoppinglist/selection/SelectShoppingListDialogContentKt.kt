/*
 * Creates default content and applies the caller's block to fill it.
 */
package app.shoppinglist.selection

fun buildSelectShoppingListDialogContent(
    init: SelectShoppingListDialogContent.() -> Unit,
): SelectShoppingListDialogContent {
    return SelectShoppingListDialogContent().apply(init)
}
