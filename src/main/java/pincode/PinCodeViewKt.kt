package pincode

import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import com.ixtafen.core.ui.pincode.PinCodeView

@InverseBindingAdapter(attribute = "value")
fun getCode2(view: PinCodeView): String {
    return view.codeView.code
}

/**
 * Data binding calls this on each code change so it can read the new code through getCode2, making
 * value two-way bindable.
 */
@BindingAdapter("valueAttrChanged")
fun setOnChangeListener2(view: PinCodeView, valueChange: InverseBindingListener) {
    view.codeView.onCodeChanged = { valueChange.onChange() }
}

@BindingAdapter("onCompleted")
fun setOnCodeInserted2(view: PinCodeView, onCodeInserted: () -> Unit) {
    view.codeView.onCodeInserted = onCodeInserted
}

/**
 * Writing the code may fire the change listener above.
 */
@BindingAdapter("value")
fun setCode2(view: PinCodeView, newValue: String) {
    view.codeView.code = newValue
}
