/*
 * Plain text list item. Any two TextItems count as the same content, and as the same item only
 * when their texts are equal.
 */
package app.months

import androidx.databinding.BaseObservable
import com.ixtafen.core.resources.TextResource
import listadapter.DiffItem

open class TextItem(val text: TextResource) : BaseObservable(), DiffItem {

    override fun hasSameContentAs(other: DiffItem): Boolean = other is TextItem

    override fun isSameItemAs(other: DiffItem): Boolean = other is TextItem && this.text == other.text
}
