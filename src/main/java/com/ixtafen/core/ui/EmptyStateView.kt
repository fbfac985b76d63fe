/*
 * Shows an empty-state block of icon, title, caption and action button in a vertical LinearLayout.
 * Each public property stores its value and pushes it into the matching view of the inflated
 * binding when assigned. Init reassigns the image and texts from XML attributes, so those setters
 * run once at construction. The button stays hidden until onButtonClick is given a callback.
 */
package com.ixtafen.core.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.ixtafen.core.resources.ColorResource
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.resources.toTextResource
import app.ui.databinding.AbstractTextButtonImageLayoutBinding
import app.binding2.layoutInflater
import app.binding2.setBackgroundColorResource
import app.binding2.setDrawable
import app.binding2.setMargin
import app.binding2.setTextResource
import app.model.color.DrawableResource
import res.R

/**
 * The view for "empty" state with icon and message.
 */
class EmptyStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached to this layout before the properties below, so every setter can reach
     * its views.
     */
    private val binding = AbstractTextButtonImageLayoutBinding.inflate(context.layoutInflater, this, true)

    /**
     * A property initializer stores the value without running the setter, so init assigns it again
     * to reach the view.
     */
    var image = DrawableResource.fromRes(R.drawable.img_empty_state)
        set(value) {
            field = value
            binding.iconImage.setDrawable(value)
        }

    var title = TextResource.fromRes(R.string.empty_state_title)
        set(value) {
            field = value
            binding.titleText.setTextResource(value)
        }

    var body = TextResource.fromRes(R.string.empty_state_body)
        set(value) {
            field = value
            binding.captionText.setTextResource(field)
        }

    var buttonText = TextResource.fromRes(R.string.empty_state_button)
        set(value) {
            field = value
            binding.actionButton.setTextResource(value)
        }

    var buttonColor = ColorResource.fromAttr(R.attr.emptyStateButtonColor)
        set(value) {
            field = value
            binding.actionButton.setBackgroundColorResource(value)
        }

    /**
     * Held in pixels and applied only as the button's top margin.
     */
    var buttonMarginTopPx = resources.getDimensionPixelSize(R.dimen.empty_state_button_margin_top)
        set(value) {
            field = value
            binding.actionButton.setMargin(top = value)
        }

    /**
     * The button is shown only while a callback is set; setting null hides it with GONE and
     * removes the click listener.
     */
    var onButtonClick: (() -> Unit)? = null
        set(value) {
            // Assigning the same lambda instance again does nothing.
            if (field == value) return
            field = value
            binding.actionButton.visibility = if (value != null) View.VISIBLE else View.GONE
            when (value) {
                null -> binding.actionButton.setOnClickListener(null)
                else -> binding.actionButton.setOnClickListener { value.invoke() }
            }
        }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_VERTICAL

        val sArr = context.obtainStyledAttributes(attrs, R.styleable.EmptyStateView, defStyleAttr, 0)
        // An absent image attribute falls back to the default drawable, so the setter still runs.
        image = DrawableResource.fromRes(sArr.getResourceId(R.styleable.EmptyStateView_image, R.drawable.img_empty_state))
        // A missing attribute keeps the current default but reassigns it, which still pushes that
        // text into the view.
        title = sArr.getString(R.styleable.EmptyStateView_title)?.toTextResource() ?: title
        body = sArr.getString(R.styleable.EmptyStateView_body)?.toTextResource() ?: body
        buttonText = sArr.getString(R.styleable.EmptyStateView_buttonText)?.toTextResource() ?: buttonText
        // onButtonClick is still null at this point, so the button starts hidden.
        binding.actionButton.visibility = if (onButtonClick == null) View.GONE else View.VISIBLE
        // The typed array is recycled only after every attribute has been read.
        sArr.recycle()
    }

}
