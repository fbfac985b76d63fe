package fenvetro

import android.view.View
import listadapter.DiffItem

/**
 * One row of the hint sandbox's list: its label, and its three buttons, each of which hands the clicked
 * view and the row's index to [onClick] (the screen anchors a hint on that view).
 */
class Presenter(
    private val index: Int,
    private val onClick: (View, Int) -> Unit,
) : DiffItem {
    val label: String = "Item $index"

    fun onFirstClick(view: View) = onClick(view, index)

    fun onSecondClick(view: View) = onClick(view, index)

    fun onThirdClick(view: View) = onClick(view, index)

    override fun isSameItemAs(other: DiffItem) = other is Presenter && other.index == index
}
