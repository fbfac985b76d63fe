package ui.menu

import androidx.databinding.BaseObservable
import com.ixtafen.core.resources.TextResource

/**
 * A section title of a menu list.
 */
class TitleItem(val title: TextResource) : BaseObservable()
