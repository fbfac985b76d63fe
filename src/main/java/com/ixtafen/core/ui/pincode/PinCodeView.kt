package com.ixtafen.core.ui.pincode

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding2.layoutInflater
import app.binding2.setTextResourceSpannable
import app.ui.databinding.AbstractCodeInputLayoutBinding
import com.ixtafen.core.resources.TextResource

class PinCodeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding: AbstractCodeInputLayoutBinding =
        AbstractCodeInputLayoutBinding.inflate(context.layoutInflater, this, true)
    /**
     * codeView is the binding's pinCellContainer, exposed internally so the code cells can be
     * driven from this module.
     */
    internal val codeView: CodeViewContainer = binding.pinCellContainer

    fun setDisclaimer(disclaimer: TextResource) {
        binding.pinDisclaimer.setTextResourceSpannable(disclaimer)
    }

    /**
     * String overloads set plain text, and TextResource overloads go through
     * setTextResourceSpannable.
     */
    fun setSubTitle(subTitle: String) {
        binding.pinSubtitle.text = subTitle
    }

    fun setTitle(title: String) {
        binding.pinTitle.text = title
    }

    fun setSubTitle(subTitle: TextResource) {
        binding.pinSubtitle.setTextResourceSpannable(subTitle)
    }

    fun setTitle(title: TextResource) {
        binding.pinTitle.setTextResourceSpannable(title)
    }
}
