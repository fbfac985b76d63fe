/*
 * Fills a RadioGroup with one button per remote config option, checks the option marked selected,
 * and reports later choices as the chosen button's text, which is the option's url.
 */
package app.sandbox.di

import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.view.children
import devconfig.RemoteConfigOptionItem

fun RadioGroup.bindRadioOptions(
    options: List<RemoteConfigOptionItem>,
    listener: ItemSelectionListener
) {
    // Clears the buttons from an earlier bind, so repeated calls don't stack options.
    removeAllViews()
    options.forEach { option ->
        addView(
            RadioButton(context).also {
                it.layoutParams =
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                it.text = option.url
            })
    }
    val selectedOption = options.firstOrNull { it.isSelected }
    // Buttons are matched by text, so with duplicate urls the first button is checked; with no
    // selected option, nothing is checked.
    children.firstOrNull { (it as? RadioButton)?.text == selectedOption?.url }
        ?.let { this.check(it.id) }
    // The listener is set after the initial check, so that check is not reported to it as a
    // choice.
    setOnCheckedChangeListener { radioGroup, selectedOptionId ->
        dispatchSelection(listener, radioGroup, selectedOptionId)
    }
}

private fun dispatchSelection(
    listener: ItemSelectionListener,
    radioGroup: RadioGroup,
    selectedOptionId: Int
) {
    val selectedOption = radioGroup.findViewById<RadioButton>(selectedOptionId)
    listener.onItemSelected(selectedOption.text.toString())
}
