/*
 * Delegate whose stored value is consumed by reading it. Each get returns the value and resets it
 * to the default, while each set notifies one binding field id.
 */
package app.observable

import androidx.databinding.BaseObservable
import kotlin.reflect.KProperty

class ResettingBindableProperty<R : BaseObservable, T>(
    private val defaultValue: T,
    private val onlyDistinct: Boolean,
    private val fieldId: Int
) {
    private var value = defaultValue

    // Returns the current value once, then falls back to the default value
    operator fun getValue(thisRef: R, property: KProperty<*>): T {
        val value = value
        this.value = defaultValue
        return value
    }

    operator fun setValue(thisRef: R, property: KProperty<*>, value: T) {
        // The comparison is made against the stored value, which any read has already reset to the
        // default. So after a read, setting the same value again notifies again.
        if (!onlyDistinct || this.value != value) {
            this.value = value
            thisRef.notifyPropertyChanged(fieldId)
        }
    }
}
