package tabs

import androidx.databinding.Observable

/**
 * The model of a screen with a tab toolbar: the loading bubble shows while [isVisible] holds (its
 * changes are notified under the in-progress id), and the toolbar's close action calls [onClose].
 */
interface ToolbarTabViewModel : Observable {
    val isVisible: Boolean

    fun onClose()
}
