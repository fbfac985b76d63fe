/*
 * A toolbar layout with back, menu and close icons and a title, inflated through data binding and
 * padded for the status bar. A tap on each icon goes to its optional callback. Setting appearance
 * updates a lazily created system UI controller and tints the title and icons to match. Hiding the
 * close button rebuilds the constraints so the title sits centered between the start and end
 * buttons.
 */
package com.ixtafen.shoppinglist.content

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import app.binding2.DimensionUtils
import app.binding2.getLayoutInflater
import app.binding2.setTextColorFromColor
import app.ui.applyWindowInsetsPadding
import app.ui.databinding2.IconTitleBinding
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.ui.SystemUiAppearance
import com.ixtafen.core.ui.SystemUiController
import com.ixtafen.core.ui.toColorResource
import shoppinglist.ActionIds
import shoppinglist.LayoutIds

class ShoppingListContentToolbarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Created on the first use of appearance, starting from the Inverted appearance.
     */
    private val systemUiController by lazy { createSystemUiController() }

    private val binding: IconTitleBinding

    /**
     * init sets this to true, so a first call to setCloseButtonVisible(true) does nothing and only
     * false changes the layout.
     */
    private var closeButtonVisible = false

    init {
        binding = DataBindingUtil.inflate(
            context.getLayoutInflater(),
            LayoutIds.shoppingListContentToolbar,
            this,
            true
        )

        // The back icon reports through onMoreClick. Each handler ignores the clicked view and
        // invokes its callback only if one is set.
        binding.backIcon.setOnClickListener(::onMoreButtonClicked)
        binding.menuIcon.setOnClickListener(::onMenuButtonClicked)
        binding.closeIcon.setOnClickListener(::onCloseButtonClicked)

        applyWindowInsetsPadding(statusBar = true)
        closeButtonVisible = true
    }

    var onMoreClick: (() -> Unit)? = null
    var onMenuClick: (() -> Unit)? = null
    var onCloseClick: (() -> Unit)? = null

    var appearance: SystemUiAppearance
        get() = systemUiController.appearance
        set(value) {
            systemUiController.appearance = value
            applyAppearance(value)
        }

    private fun onMoreButtonClicked(v: View) {
        onMoreClick?.invoke()
    }

    private fun onMenuButtonClicked(v: View) {
        onMenuClick?.invoke()
    }

    private fun onCloseButtonClicked(v: View) {
        onCloseClick?.invoke()
    }

    private fun applyAppearance(value: SystemUiAppearance) {
        // One resolved color serves every element: the title gets it as text color and each icon
        // gets it as a MULTIPLY filter, which scales the icon's pixel colors by it.
        val color = value.toColorResource()

        binding.titleText.setTextColorFromColor(color)

        val colorValue = color.resolve(context)
        binding.backIcon.setColorFilter(colorValue, PorterDuff.Mode.MULTIPLY)

        binding.menuIcon.setColorFilter(colorValue, PorterDuff.Mode.MULTIPLY)

        binding.closeIcon.setColorFilter(colorValue, PorterDuff.Mode.MULTIPLY)
    }

    private fun createSystemUiController(): SystemUiController {
        return SystemUiController.forView(this, SystemUiAppearance.Inverted)
    }

    private fun updateCloseButtonConstraints() {
        // Sides: 6 = start, 7 = end; id 0 = parent
        ConstraintSet()
            .apply {
                val layout = this@ShoppingListContentToolbarView
                clone(layout)
                // The start links of both buttons and both horizontal links of the title are
                // cleared. The buttons are then pinned to the parent's start and end with the same
                // margin, and the title is chained between them with a 0.5 bias.
                clear(ActionIds.toolbarStartButton, 6)
                clear(ActionIds.toolbarEndButton, 6)
                clear(ActionIds.toolbarTitle, 6)
                clear(ActionIds.toolbarTitle, 7)
                val marginEnd = DimensionUtils.dpToPx(this@ShoppingListContentToolbarView, 8).toInt()
                connect(ActionIds.toolbarStartButton, 6, 0, 6, marginEnd)
                connect(ActionIds.toolbarEndButton, 7, 0, 7, marginEnd)
                connect(ActionIds.toolbarTitle, 6, ActionIds.toolbarStartButton, 7)
                connect(ActionIds.toolbarTitle, 7, ActionIds.toolbarEndButton, 6)
                setHorizontalBias(ActionIds.toolbarTitle, 0.5f)
                applyTo(layout)
            }
    }

    fun setCloseButtonVisible(value: Boolean) {
        // Equal values return early. The constraints are rebuilt only when hiding, and showing the
        // button again only makes the icon visible.
        if (closeButtonVisible == value) return

        closeButtonVisible = value

        binding.closeIcon.visibility = if (closeButtonVisible) View.VISIBLE else View.GONE

        if (!closeButtonVisible) {
            updateCloseButtonConstraints()
        }
    }

    fun setTitle(title: TextResource) {
        binding.setResource(title)
    }
}
