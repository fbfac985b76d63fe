/*
 * A card row with an icon, a text and a money balance. Every setter passes its value straight to
 * the matching child view, and both icon and text accept either a resource id or a ready value.
 */
package com.ixtafen.bonus.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.binding2.layoutInflater
import app.bonus.generated.BonusBindingIds
import app.bonus.generated.BonusViewIds
import app.money.Amount
import com.ixtafen.core.ui.MoneyTextView

class BonusSummaryView
@JvmOverloads
constructor(
    context: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, set, defStyleAttr) {

    private val iconView: ImageView
    private val textView: TextView
    private val balanceView: MoneyTextView

    init {
        // The layout is attached to this FrameLayout before the children are looked up by id.
        context.layoutInflater.inflate(BonusBindingIds.bonusSummary, this, true)

        iconView = findViewById(BonusViewIds.summaryIcon)
        textView = findViewById(BonusViewIds.summaryText)
        balanceView = findViewById(BonusViewIds.summaryBalance)
    }

    fun setBalance(amount: Amount?) {
        // The amount, including null, is passed to the money view unchanged.
        balanceView.setAmount(amount)
    }

    fun setIcon(@DrawableRes res: Int) {
        iconView.setImageResource(res)
    }

    // This overload takes a string resource id. The String overload below sets literal text.
    fun setText(@StringRes res: Int) {
        textView.setText(res)
    }

    fun setText(text: String) {
        textView.text = text
    }

    // This overload takes a ready Drawable, unlike the resource-id version above.
    fun setIcon(drawable: Drawable) {
        iconView.setImageDrawable(drawable)
    }
}
