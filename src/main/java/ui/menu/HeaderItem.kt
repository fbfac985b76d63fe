package ui.menu

import androidx.databinding.BaseObservable
import com.ixtafen.core.resources.TextResource

/**
 * A menu header with an optional end icon; a tap runs onClick.
 */
class HeaderItem(
    val title: TextResource,
    val iconRes: Int? = null,
    private val onClick: () -> Unit = {},
) : BaseObservable() {

    fun performClick() {
        onClick()
    }
}
