/*
 * Observable row holding a label and an editable copy of its URL. A click passes the current
 * edited text, not the original url, to the callback.
 */
package deeplink

import androidx.databinding.BaseObservable
import app.observable.bindable
import app.sandbox.BR
import listadapter.DiffItem

class DeeplinkItem(
    val label: String,
    private val url: String,
    private val onLinkClicked: (String) -> Unit,
) : BaseObservable(), DiffItem {

    /**
     * Starts as url; each change notifies BR.editableLink.
     */
    var editableLink by bindable(url, BR.editableLink)

    /**
     * Any two DeeplinkItem instances report equal content.
     */
    override fun hasSameContentAs(other: DiffItem): Boolean = other is DeeplinkItem

    override fun isSameItemAs(other: DiffItem): Boolean {
        // Identity uses the original url and label, never editableLink.
        return other is DeeplinkItem && url == other.url && label == other.label
    }

    fun onClick() {
        onLinkClicked(editableLink)
    }
}
