package ui.binding

import ui.binding2.BR

/** The data-binding variable a menu row's item is bound through. */
object ViewTypes {
    val item: Int get() = BR.item
}
