/*
 * Builds a labelled text field from an inflated layout holding a TextInputLayoutView, an edit
 * field, a label and a separate error text. The hint, label, error and inputType properties keep a
 * backing value and push it into the matching child view. The init block first looks up the
 * children, then reads the XML attributes through those setters, then configures the field
 * directly. A text watcher forwards edits to textChangeListener only while the field has focus.
 */
package com.ixtafen.core.ui.inputview

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding2.layoutInflater
import app.binding2.resolveColor
import app.ui.R
import com.google.android.material.textfield.TextInputEditText

class TextInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    private var inputLayout: TextInputLayoutView
    var inputField: TextInputEditText
    private var labelView: TextView
    private var errorView: TextView
    /**
     * Receives the whole current text after each change, but only when inputField is focused.
     * Changes made from code while the field is unfocused, such as through the text setter, do not
     * reach it.
     */
    var textChangeListener: ((String) -> Unit)? = null

    var hint: CharSequence = ""
        set(_hint) {
            field = _hint
            inputField.hint = _hint
        }

    var label: CharSequence = ""
        set(_label) {
            field = _label
            labelView.text = _label
            // An empty label sets labelView to GONE, so it takes no space in the layout.
            labelView.visibility = if (label.isEmpty()) GONE else VISIBLE
        }

    var error: CharSequence = ""
        set(_error) {
            field = _error
            errorView.text = _error
            inputLayout.error = _error
            errorView.visibility = if (error.isEmpty()) GONE else VISIBLE
            inputLayout.isErrorEnabled = error.isNotEmpty()
        }

    /**
     * Reads as an empty string when the editable is null. Writing goes through setText, which
     * fires the text watcher.
     */
    var text: String
        get() = inputField.text?.toString() ?: ""
        set(value) = inputField.setText(value)

    /**
     * The initializer sets only the backing field and does not run the setter. inputField receives
     * a type only when init assigns it from the attributes.
     */
    var inputType: Int = InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        set(_inputType) {
            field = _inputType
            inputField.inputType = _inputType
        }

    init {
        // Inflation and the four lookups must come before any setter is used, because the hint,
        // label and inputType setters dereference these views.
        context.layoutInflater.inflate(R.layout.text_input_view, this, true)
        inputLayout = findViewById(R.id.inputLayout)
        inputField = findViewById(R.id.inputField)
        labelView = findViewById(R.id.labelView)
        errorView = findViewById(R.id.errorView)

        // Extract custom attributes
        val attributes = R.styleable.TextInputView

        // Custom TextInputView attributes
        val typedArray = context.obtainStyledAttributes(attrs, attributes, 0, 0)
        // Assigning through the setters updates the views as well. A missing label attribute
        // therefore hides labelView.
        hint = typedArray.getString(R.styleable.TextInputView_hint) ?: ""
        label = typedArray.getString(R.styleable.TextInputView_label) ?: ""
        inputType = typedArray.getInt(
            R.styleable.TextInputView_inputType,
            InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        )
        inputField.maxLines = typedArray.getInt(R.styleable.TextInputView_maxLines, Integer.MAX_VALUE)
        // This replaces any filters already on inputField with a single length filter. When
        // maxLength is absent, the limit is Integer.MAX_VALUE.
        inputField.filters = arrayOf(
            InputFilter.LengthFilter(
                typedArray.getInt(
                    R.styleable.TextInputView_maxLength,
                    Integer.MAX_VALUE
                )
            )
        )
        inputField.imeOptions = typedArray.getInt(R.styleable.TextInputView_imeOptions, EditorInfo.IME_NULL)
        // Lines are applied only for a positive value, so an absent or zero attribute leaves the
        // field's own line settings alone.
        typedArray.getInt(R.styleable.TextInputView_lines, 0).takeIf { it > 0 }?.let { inputField.setLines(it) }
        inputField.gravity = typedArray.getInt(
            R.styleable.TextInputView_gravity,
            Gravity.START or Gravity.CENTER_VERTICAL
        )

        // Set the width of the input layout
        typedArray.getDimension(R.styleable.TextInputView_width, 0f).takeIf { it > 0 }
            ?.let {
                // The params that came from inflation are changed in place and then reassigned,
                // because setLayoutParams is what makes the view lay out again with the new width.
                inputLayout.run {
                    layoutParams = layoutParams.apply {
                        width = it.toInt()
                    }
                }
            }

        // Handle disabled state
        if (!typedArray.getBoolean(R.styleable.TextInputView_focusable, true)) {
            // With focusable false, the field cannot take focus and has no key listener, so it is
            // read-only and shown in the disabled colour. Because it is never focused,
            // textChangeListener never fires for it.
            inputField.apply {
                isFocusable = false
                isFocusableInTouchMode = false
                isLongClickable = false
                isCursorVisible = false
                keyListener = null
                setTextColor(context.resolveColor(R.color.disabledText))
            }
        }
        typedArray.recycle()

        inputField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // This skips changes made while the field is unfocused, such as setText from code.
                if (!inputField.isFocused) {
                    return
                }
                textChangeListener?.invoke(s.toString())
            }
        })
    }
}
