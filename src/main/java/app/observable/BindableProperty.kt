/*
 * Delegate that stores a value and notifies a single binding field id when the value is set.
 */
package app.observable

import androidx.databinding.BaseObservable
import kotlin.reflect.KProperty

class BindableProperty<R : BaseObservable, T>(
    private val defaultValue: T,
    private val onlyDistinct: Boolean,
    private val fieldId: Int
) {
    private var value = defaultValue

    operator fun getValue(thisRef: R, property: KProperty<*>) = value

    operator fun setValue(thisRef: R, property: KProperty<*>, value: T) {
        // An equal value is skipped only when onlyDistinct is true.
        if (!onlyDistinct || this.value != value) {
            this.value = value
            thisRef.notifyPropertyChanged(fieldId)
        }
    }
}
