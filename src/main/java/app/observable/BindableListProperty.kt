/*
 * Property delegate for a data-binding observable. It stores a value and, when the value is set,
 * notifies each listed binding field id in array order.
 */
package app.observable

import androidx.databinding.BaseObservable
import kotlin.reflect.KProperty

class BindableListProperty<R : BaseObservable, T>(
    private val defaultValue: T,
    private val onlyDistinct: Boolean,
    private val fieldIds: IntArray
) {
    private var value = defaultValue

    operator fun getValue(thisRef: R, property: KProperty<*>) = value

    operator fun setValue(thisRef: R, property: KProperty<*>, value: T) {
        // With onlyDistinct, setting a value that is equal by equals sends nothing. Without it,
        // every set notifies all ids.
        if (!onlyDistinct || this.value != value) {
            this.value = value
            repeat(fieldIds.size) {
                thisRef.notifyPropertyChanged(fieldIds[it])
            }
        }
    }
}
