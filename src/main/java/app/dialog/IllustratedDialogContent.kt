/*
 * Dialog content made of an optional illustration above a title and a body. Inflating the layout
 * binds all three values at once.
 */
package app.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.binding2.setImageDrawableResource
import app.binding2.setTextResourceSpannable
import app.model.color.DrawableResource
import app.ui.databinding.AbstractTextImageLayoutBinding
import com.ixtafen.core.resources.TextResource

class IllustratedDialogContent(
    private val illustration: DrawableResource,
    private val title: TextResource,
    private val body: TextResource,
) : DialogContent {
    override fun inflate(
        inflater: LayoutInflater,
        container: ViewGroup,
        dialogInterface: DialogController
    ) {
        // Passing true attaches the inflated layout to the container directly.
        val binding = AbstractTextImageLayoutBinding.inflate(inflater, container, true)
        binding.iconImage.run {
            setImageDrawableResource(illustration)
            // If the illustration is absent, the image view is hidden so it takes no space.
            isVisible = illustration.isPresent
        }
        binding.titleText.setTextResourceSpannable(title)
        binding.subtitleText.setTextResourceSpannable(body)
    }
}
