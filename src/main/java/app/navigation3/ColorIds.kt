package app.navigation3

/** Colours of the home bubbles, as colour values (ARGB): the bubbles read them as such (ColorResource.ofColor). */
object ColorIds {
    val shoppingList: Int = 0xFF00897B.toInt()
}
