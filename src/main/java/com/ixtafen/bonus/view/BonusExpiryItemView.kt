/*
 * A horizontal row that shows a label next to an amount. Each property setter stores the value and
 * passes it straight to the inflated item binding.
 */
package com.ixtafen.bonus.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import app.binding2.layoutInflater
import app.bonus.databinding.TextResourceItemBinding
import app.money.Amount
import app.ui.DimensionResources
import com.ixtafen.core.resources.TextResource

internal class BonusExpiryItemView
@JvmOverloads
constructor(
    context: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, set, defStyleAttr) {

    // The binding is assigned in init, which runs before any caller can use the label or amount
    // setters.
    private val binding: TextResourceItemBinding

    var label: TextResource? = null
        set(value) {
            field = value
            binding.setTitle(value)
        }

    var amount: Amount? = null
        set(value) {
            field = value
            binding.setAmount(value)
        }

    init {
        // Passing true adds the inflated layout's root as a child of this LinearLayout.
        binding = TextResourceItemBinding.inflate(context.layoutInflater, this, true)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val offset = resources.getDimensionPixelOffset(DimensionResources.itemVerticalPadding)
        // The item padding is applied to top and bottom only, so the left and right padding stay
        // at zero.
        setPadding(0, offset, 0, offset)
    }
}
