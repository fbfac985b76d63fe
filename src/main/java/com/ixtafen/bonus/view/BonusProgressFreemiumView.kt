/*
 * A progress bar with a text label, both filled from bonusProgress each time it is assigned.
 * Assigning null leaves whatever was shown before.
 */
package com.ixtafen.bonus.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.binding2.layoutInflater
import app.bonus.generated.BonusBindingIds
import app.bonus.generated.BonusViewIds
import app.ext.formatDecimal
import bonus.BonusProgress

internal class BonusProgressFreemiumView
@JvmOverloads
constructor(
    context: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, set, defStyleAttr) {

    var bonusProgress: BonusProgress? = null
        set(value) {
            field = value
            updateViews()
        }

    private val progressBar: ProgressBar
    private val labelView: TextView

    init {
        context.layoutInflater.inflate(BonusBindingIds.bonusProgressFreemium, this, true)

        progressBar = findViewById(BonusViewIds.freemiumProgressBar)
        labelView = findViewById(BonusViewIds.freemiumProgressLabel)
    }

    @SuppressLint("SetTextI18n")
    private fun updateViews() {
        // When bonusProgress is null, nothing is reset, so the previous bar and label stay on
        // screen.
        bonusProgress?.let { bonusProgress ->
            // Set progress bar
            progressBar.max = bonusProgress.limit.value.toInt()
            progressBar.progress = bonusProgress.amount.value.toInt()
            labelView.text = "${bonusProgress.amount.value.formatDecimal(2)} / ${bonusProgress.limit.value.formatDecimal(0)} kr."
        }
    }
}
