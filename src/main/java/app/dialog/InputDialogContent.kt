/*
 * Dialog content that asks for one line of text. Inflate creates the binding, sets the title and
 * body, and sets up the input field, which then takes focus and shows the keyboard. An optional
 * behavior keeps the buttons' enabled state in step with the typed text. isCancelable acts as the
 * confirm step: it runs the validator and hands the text to the listener only if no error comes
 * back. isCancelable and onDismiss read the binding, so they must only be called after inflate.
 */
package app.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import app.binding2.hideKeyboard
import app.binding2.requestFocusAndShowKeyboard
import app.binding2.setTextResourceSpannable
import app.ui.databinding.AbstractTextInputLayoutBinding
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.ui.inputview.TextInputView
import textinput.ext.setErrorResource
import textinput.ext.setMaxLength

class InputDialogContent(
    private val title: TextResource,
    private val body: TextResource,
    private val label: TextResource,
    private val inputHint: TextResource,
    private val inputText: TextResource,
    private val inputType: Int,
    private val inputMaxLength: Int,
    private val onConfirmInputListener: (String) -> Unit,
    private val inputValidator: InputValidator?,
    private val inputPrimaryButtonBehavior: InputPrimaryButtonBehavior?,
) : DialogContent {

    /**
     * This is only assigned in inflate, so reading it earlier throws.
     */
    private lateinit var binding: AbstractTextInputLayoutBinding
    private fun bindBody(bodyTextView: TextView) {
        if (body.isNotEmpty()) {
            bodyTextView.setTextResourceSpannable(body)
        } else {
            // An empty body hides its view instead of showing a blank line.
            bodyTextView.isVisible = false
        }
    }

    private fun bindInput(inputView: TextInputView, dialogInterface: DialogController) {
        val currentInputText = inputText.resolve(inputView.context).toString()

        if (inputPrimaryButtonBehavior != null) {
            inputView.textChangeListener = { text ->
                dialogInterface.setButtonsEnabled(inputPrimaryButtonBehavior.isEnabledFor(text))
            }
            // Sets the starting state from the initial text, because the listener above only
            // reacts to later edits.
            dialogInterface.setButtonsEnabled(inputPrimaryButtonBehavior.isEnabledFor(currentInputText))
        }

        inputView.setMaxLength(inputMaxLength)
        inputView.inputType = inputType
        inputView.hint = inputHint.resolve(inputView.context)
        inputView.label = label.resolve(inputView.context)
        inputView.text = currentInputText
        inputView.inputField.requestFocusAndShowKeyboard()
    }

    override fun isCancelable(): Boolean {
        val text = binding.inputView.text
        // With no validator, the error is null and any text is accepted. For example, if a
        // validator rejects blank input, an empty field shows its error, false is returned and the
        // listener is not called.
        val error = inputValidator?.validate(text)?.also { error ->
            binding.inputView.setErrorResource(error)
        }

        return if (error == null) {
            onConfirmInputListener(text)
            true
        } else {
            false
        }
    }

    override fun inflate(
        inflater: LayoutInflater,
        container: ViewGroup,
        dialogInterface: DialogController
    ) {
        binding = AbstractTextInputLayoutBinding.inflate(inflater, container, true)
        binding.hintText.text = title.resolve(container.context)
        bindBody(binding.labelText)
        bindInput(binding.inputView, dialogInterface)
    }

    override fun onDismiss() = binding.root.hideKeyboard()

}
