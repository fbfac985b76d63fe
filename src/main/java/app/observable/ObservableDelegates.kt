/*
 * Factories that build the bindable delegates typed against BaseObservable, so any BaseObservable
 * subclass can use them with by.
 */
package app.observable

import androidx.databinding.BaseObservable

/**
 * The delegate constructors take onlyDistinct before the field id, which is the reverse of these
 * parameters.
 */
fun <T> bindable(defaultValue: T, bindableFieldId: Int, onlyDistinct: Boolean = true) =
    BindableProperty<BaseObservable, T>(defaultValue, onlyDistinct, bindableFieldId)

fun <T> bindableList(
    defaultValue: T,
    bindableFieldIds: IntArray,
    onlyDistinct: Boolean = true
) =
    BindableListProperty<BaseObservable, T>(defaultValue, onlyDistinct, bindableFieldIds)

fun <T> resettingBindable(defaultValue: T, bindableFieldId: Int, onlyDistinct: Boolean = true) =
    ResettingBindableProperty<BaseObservable, T>(defaultValue, onlyDistinct, bindableFieldId)

/**
 * The vararg form always uses onlyDistinct true, and the ids arrive as an IntArray.
 */
fun <T> bindableList(defaultValue: T, vararg bindableFieldIds: Int) =
    BindableListProperty<BaseObservable, T>(defaultValue, true, bindableFieldIds)
