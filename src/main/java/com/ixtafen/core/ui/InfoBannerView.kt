/*
 * Displays a banner label whose text comes from XML, with an optional tappable link and a tappable
 * icon for closing. Both callbacks are read when the user taps, so they can be assigned after
 * inflation.
 */
package com.ixtafen.core.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.text.parseAsHtml
import app.ui.databinding.AbstractImageTextLayoutBinding
import app.binding2.LinkTouchMovementMethod
import app.binding2.layoutInflater
import app.binding2.linkify
import res.R

/**
 * Message banner.
 */
class InfoBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    val binding = AbstractImageTextLayoutBinding.inflate(context.layoutInflater, this, true)

    var onCloseAction: (() -> Unit)? = null
        set(value) {
            if (field == value) return

            field = value
            // The old listener is cleared first, so setting null leaves the icon with no click
            // handler.
            binding.iconImage.setOnClickListener(null)
            value?.let {
                binding.iconImage.setOnClickListener {
                    value()
                }
            }
        }

    var onLinkAction: (() -> Unit)? = null

    init {
        val sArr = context.obtainStyledAttributes(attrs, R.styleable.InfoBannerView, defStyleAttr, 0)
        // HTML in the attribute is parsed and then turned back into a plain string, so any markup
        // styling is dropped.
        val text = sArr.getString(R.styleable.InfoBannerView_text)?.parseAsHtml()?.toString()
        val linkText = sArr.getString(R.styleable.InfoBannerView_linkText)

        binding.labelText.text = if (linkText.isNullOrEmpty()) {
            text
        } else {
            // The link movement method is installed only when link text is given; plain banners
            // keep default touch handling.
            binding.labelText.movementMethod = LinkTouchMovementMethod()
            text?.linkify(
                linkText,
                color = binding.labelText.currentTextColor
            ) {
                // onLinkAction is looked up at tap time, so a callback set after construction is
                // still used.
                onLinkAction?.invoke()
            }
        }

        sArr.recycle()
    }
}
