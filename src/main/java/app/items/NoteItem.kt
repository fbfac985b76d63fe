/*
 * A row showing one note through a format string rendered as HTML; the note text alone decides
 * both identity and content.
 */
package app.items

import app.navigation3.HalvedBlob
import com.ixtafen.core.resources.TextResource
import listadapter.DiffItem

class NoteItem(private val noteText: String) : DiffItem {

    val textResource = TextResource.factory.ofString(HalvedBlob.noteFormat, noteText).toHtml()

    override fun isSameItemAs(other: DiffItem) = other is NoteItem && this.noteText == other.noteText

    override fun hasSameContentAs(other: DiffItem) = other is NoteItem && this.noteText == other.noteText
}
