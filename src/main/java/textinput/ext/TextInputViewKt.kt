/*
 * Data binding adapters for TextInputView: maxLength limits the inner field, error resolves a
 * TextResource, and text gets two-way binding where text changes fire textChange and getText reads
 * the value back.
 */
@file:JvmName("TextInputViewKt")

package textinput.ext

import android.text.InputFilter
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.ui.inputview.TextInputView

@SuppressWarnings("unused")
@BindingAdapter("maxLength")
fun TextInputView.setMaxLength(max: Int) {
    // Zero or negative leaves the current filters untouched.
    if (max <= 0) return
    // Replaces the whole filter array rather than adding to it.
    inputField.filters = arrayOf(InputFilter.LengthFilter(max))
}

@InverseBindingAdapter(attribute = "text", event = "app:textChange")
fun TextInputView.getText() = text

@BindingAdapter("error")
fun TextInputView.setErrorResource(error: TextResource) {
    this.error = error.resolve(context)
}

@BindingAdapter(value = ["textChange"])
@SuppressWarnings("unused")
fun TextInputView.bindTextChange(attrChange: InverseBindingListener) {
    // Each text change signals attrChange, which makes data binding read the text through getText.
    textChangeListener = { onTextChanged(attrChange, it) }
}

// The new text itself is not needed; data binding reads it back through the inverse adapter.
private fun onTextChanged(attrChange: InverseBindingListener, s: String) = attrChange.onChange()

fun TextInputView.setTextIfChanged(newValue: String?) {
    if (this.text != newValue) {
        // Null is written as an empty string.
        this.text = newValue.orEmpty()
    }
}
