/*
 * Renders an OfferLabel either as a chain logo or as a text badge whose background is colored by
 * the label's color and style. Each call shows one of the two views and hides the other. A null
 * label leaves the current content untouched.
 */
package com.ixtafen.shoppinglist

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import app.binding2.getLayoutInflater
import app.binding2.setTextResourceSpannable
import app.ui.DimensionResources
import app.ui.databinding2.ChainBinding

class OfferLabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ChainBinding.inflate(context.getLayoutInflater(), this, true)

    fun setLabel(label: OfferLabel?) {

        // Null keeps the label shown before rather than clearing it.
        if (label == null) {
            return
        }
        when (label) {
            is OfferLabel.ChainOfferLabel -> {
                binding.logoImage.visibility = VISIBLE
                binding.nameText.visibility = GONE
                binding.logoImage.chain = label.chain
            }
            is OfferLabel.TextOfferLabel -> {
                binding.nameText.visibility = VISIBLE
                binding.logoImage.visibility = GONE
                binding.nameText.setTextResourceSpannable(label.text)
                (binding.nameText.background.mutate() as? GradientDrawable)?.also { drawable ->

                    val color = label.labelColor.resolve(binding.nameText.context)

                    // The background is mutated first, so coloring affects only this view's
                    // drawable. If it is not a GradientDrawable, no color is applied but the text
                    // still shows.
                    when (label.style) {
                        // Filled sets only the fill color and leaves the text color as it is.
                        LabelStyle.FILLED -> {

                            drawable.setColor(ColorStateList.valueOf(color))
                        }
                        // Outlined draws a stroke whose width comes from a dimension resource and
                        // colors the text to match, leaving the fill unchanged.
                        LabelStyle.OUTLINED -> {

                            drawable.setStroke(binding.nameText.context.resources.getDimensionPixelOffset(DimensionResources.offerLabelStrokeWidth), color)
                            binding.nameText.setTextColor(color)
                        }
                    }
                }
            }
        }
    }
}
