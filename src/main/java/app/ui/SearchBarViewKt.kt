@file:JvmName("SearchBarViewKt")

package app.ui

import androidx.databinding.InverseBindingListener
import com.ixtafen.core.ui.SearchBarView

/**
 * Sets an input listener.
 */
fun SearchBarView.setOnSearchListener(listener: (input: String) -> Unit) {
    onEditorActionListener = listener
}

/**
 * Gets the search input.
 */
fun SearchBarView.getSearchInput(): String? {
    return getSearchInput()
}

/**
 * Notifies the inverse binding listener whenever the search text changes.
 */
fun SearchBarView.bindSearchInput(attrChange: InverseBindingListener) {
    // Every text change fires the inverse binding. The new text is ignored, so the binding reads
    // it again through the getter.
    textChangeListener = { onSearchTextChanged(attrChange, it) }
}

/**
 * Notifies that the search bar has changed.
 */
private fun onSearchTextChanged(inverseBinding: InverseBindingListener, @Suppress("UNUSED_PARAMETER") textChange: String) {
    inverseBinding.onChange()
}

/**
 * Sets the search input only when it differs from the current value, which avoids an endless
 * update loop between the view and the binding.
 */
fun SearchBarView.setSearchInputIfChanged(newValue: String?) {
    // A null value leaves the current text untouched rather than clearing it.
    if (newValue == null) return
    if (getSearchInput() != newValue){
        setSearchInput(newValue)
    }
}
