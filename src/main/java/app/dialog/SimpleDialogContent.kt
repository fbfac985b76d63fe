/*
 * Dialog content that shows only a title and a body text, with no input or image, using a two-text
 * layout.
 */
package app.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding2.setTextResourceSpannable
import app.ui.databinding.AbstractTextPairLayoutBinding
import com.ixtafen.core.resources.TextResource

class SimpleDialogContent(
    private val title: TextResource,
    private val body: TextResource
) : DialogContent {
    override fun inflate(
        inflater: LayoutInflater,
        container: ViewGroup,
        dialogInterface: DialogController
    ) {
        // The layout is attached to the container, and the binding is kept only for this call.
        AbstractTextPairLayoutBinding.inflate(inflater, container, true).apply {
            firstText.setTextResourceSpannable(title)
            secondText.setTextResourceSpannable(body)
        }
    }
}
