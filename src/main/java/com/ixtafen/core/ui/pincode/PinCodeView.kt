/*
 * Inflates the code-input layout into itself and forwards title, subtitle and disclaimer text to
 * the bound text views. The String overloads set plain text, while the TextResource overloads go
 * through setTextResourceSpannable.
 */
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

    /**
     * The layout is inflated with attachToParent set to true, so the bound views become children
     * of this view.
     */
    private val binding: AbstractCodeInputLayoutBinding =
        AbstractCodeInputLayoutBinding.inflate(context.layoutInflater, this, true)
    /**
     * codeView is the binding's codeContainer, exposed internally so the code cells can be
     * driven from this module.
     */
    internal val codeView: CodeViewContainer = binding.codeContainer

    /**
     * The disclaimer is shown in the binding's errorText view.
     */
    fun setDisclaimer(disclaimer: TextResource) {
        binding.errorText.setTextResourceSpannable(disclaimer)
    }

    fun setSubTitle(subTitle: String) {
        binding.subtitleText.text = subTitle
    }

    fun setTitle(title: String) {
        binding.titleText.text = title
    }

    fun setSubTitle(subTitle: TextResource) {
        binding.subtitleText.setTextResourceSpannable(subTitle)
    }

    fun setTitle(title: TextResource) {
        binding.titleText.setTextResourceSpannable(title)
    }
}
