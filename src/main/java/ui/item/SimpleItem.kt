package ui.item

import androidx.databinding.BaseObservable
import com.ixtafen.core.resources.TextResource

/**
 * A titled row of a menu list; a tap on a clickable row runs onClick.
 */
open class SimpleItem(
    val title: TextResource,
    private val onClick: () -> Unit = {},
) : BaseObservable() {

    fun performClick() {
        onClick()
    }
}
