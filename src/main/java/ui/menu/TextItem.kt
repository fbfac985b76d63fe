package ui.menu

import app.model.color.DrawableResource
import com.ixtafen.core.resources.ColorResource
import com.ixtafen.core.resources.TextResource
import listadapter.DiffItem

/**
 * A menu entry with a title, an optional start image and a click action. Colours and text
 * appearance of 0 keep the view's own.
 */
class TextItem(
    val title: TextResource,
    val textAppearance: Int = 0,
    val textColor: Int = 0,
    val paddingVertical: Int = 0,
    val paddingHorizontal: Int = 0,
    val imageStart: DrawableResource? = null,
    val imageTint: ColorResource? = null,
    private val onClick: () -> Unit = {},
) : ActionItem() {

    fun performClick() {
        onClick()
    }

    override fun isSameItemAs(other: DiffItem): Boolean = other is TextItem && title == other.title

    override fun hasSameContentAs(other: DiffItem): Boolean =
        other is TextItem && title == other.title && textColor == other.textColor && imageStart == other.imageStart
}
