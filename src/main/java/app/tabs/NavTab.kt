/*
 * Describes a navigation tab by its id, navigation graph, sibling graph ids and analytics id.
 */
package app.tabs

interface NavTab {
    val id: Int

    val navGraphId: Int

    val siblingNavGraphIds: List<Int>

    val analyticsId: String
}
