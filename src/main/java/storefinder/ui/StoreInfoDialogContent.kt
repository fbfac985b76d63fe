/*
 * Fills a chain card layout with a title, the store's chain image and a text made of the store
 * name and its short address. inflate attaches the new view to the given container.
 */
package storefinder.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding2.setTextResourceSpannable
import app.databinding.ChainCardBinding
import app.dialog.DialogContent
import app.dialog.DialogController
import app.stores.Store
import com.ixtafen.core.resources.TextResource

class StoreInfoDialogContent(
        private val title: TextResource,
        private val store: Store,
) : DialogContent {

    override fun inflate(inflater: LayoutInflater, container: ViewGroup, dialogInterface: DialogController) {
        // Passing true attaches the inflated root to container right away.
        val binding = ChainCardBinding.inflate(inflater, container, true)

        val addressString = buildString {
            append(store.name)
            // A missing or empty short address skips the line break, so the text is "Name" rather
            // than "Name\n".
            val address = store.location?.addressShort?.takeIf { it.isNotEmpty() }
            if (address != null) {
                append("\n")
                append(address)
            }
        }

        binding.nameText.setTextResourceSpannable(title)
        binding.chainImageView.chain = store.chain
        binding.detailText.text = addressString
    }
}
