/*
 * Shows a dialog whose body comes from a DialogContent and whose footer has up to two buttons.
 * onCreate inflates the button layout and lets the content inflate itself into the button
 * container. It then binds both buttons, hiding any whose text is empty. Once attached, the window
 * is made transparent and stretched to full width. dismiss is overridden so that every call to it
 * also notifies the content.
 */
package ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import app.dialog.DialogContent
import app.dialog.DialogController
import app.ui.databinding.AbstractButtonsLayoutBinding
import com.ixtafen.core.resources.TextResource

internal class ConfirmDialog(
	context: Context,
	isCancelable: Boolean,
	private val layout: DialogContent,
	private val primaryButtonText: TextResource,
	private val secondaryButtonText: TextResource,
	private val primaryActionListener: (() -> Unit)?,
	private val secondaryActionListener: (() -> Unit)?,
) : Dialog(context), DialogController {
	init {
		setCancelable(isCancelable)
	}

	/**
	 * Assigned only in onCreate. Calling setButtonsEnabled before that throws, because the
	 * property is not yet initialised.
	 */
	private lateinit var binding: AbstractButtonsLayoutBinding

	private fun setupWindow() {
		window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
		window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
	}

	private fun bindPrimaryButton() = with(binding.primaryButton) {
		if (primaryButtonText.isNotEmpty() == true) {
			text = primaryButtonText.resolve(this@ConfirmDialog.context)
			setOnClickListener {
				// The primary click acts only when the content's isCancelable returns true.
				// Otherwise the click is ignored and the dialog stays open.
				if (this@ConfirmDialog.layout.isCancelable()) {
					primaryActionListener?.invoke()
					dismiss()
				}
			}
		} else {
			visibility = View.GONE
		}
	}

	private fun bindSecondaryButton() = with(binding.secondaryButton) {
		if (secondaryButtonText.isNotEmpty() == true) {
			text = secondaryButtonText.resolve(this@ConfirmDialog.context)
			setOnClickListener {
				secondaryActionListener?.invoke()
				dismiss()
			}
		} else {
			visibility = View.GONE
		}
	}

	/**
	 * Only the primary button is affected. The secondary button stays clickable.
	 */
	override fun setButtonsEnabled(enabled: Boolean) {
		binding.primaryButton.isEnabled = enabled
	}

	/**
	 * Both button handlers call this method, so a button press always reaches layout.onDismiss
	 * after the dialog closes.
	 */
	override fun dismiss() {
		super.dismiss()
		layout.onDismiss()
	}

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		setupWindow()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = AbstractButtonsLayoutBinding.inflate(LayoutInflater.from(context))
		setContentView(binding.root)

		LayoutInflater
			.from(context)
			.let { layout.inflate(it, binding.leftButtonContainer, this) }
		// Buttons are bound after the content is inflated. Binding needs the binding created above
		// and the content's isCancelable check.
		bindPrimaryButton()
		bindSecondaryButton()
	}
}
