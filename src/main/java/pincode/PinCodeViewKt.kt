@file:JvmName("PinCodeViewKt")

package pincode

import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import com.ixtafen.core.ui.pincode.PinCodeView

@InverseBindingAdapter(attribute = "value")
fun getCode(view: PinCodeView): String {
    return view.codeView.code
}

/**
 * Data binding calls this on each code change so it can read the new code through getCode, making
 * value two-way bindable.
 */
@BindingAdapter("valueAttrChanged")
fun setOnChangeListener(view: PinCodeView, valueChange: InverseBindingListener) {
    view.codeView.onCodeChanged = { valueChange.onChange() }
}

@BindingAdapter("onCompleted")
fun setOnCodeInserted(view: PinCodeView, onCodeInserted: () -> Unit) {
    view.codeView.onCodeInserted = onCodeInserted
}

/**
 * Writing the code may fire the change listener above.
 */
@BindingAdapter("value")
fun setCode(view: PinCodeView, newValue: String) {
    view.codeView.code = newValue
}
