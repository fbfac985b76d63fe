/*
 * Routes property-change events from data-binding Observables to listeners keyed by property id.
 * addListener registers one property callback on an observable when its first listener is added.
 * That callback looks up the changed id at event time and runs only that listener. detachCallbacks
 * unregisters every registered callback.
 */
package app.viewmodel

import androidx.collection.ArrayMap
import androidx.databinding.Observable

internal class BindingCallbackRegistry {

    // callback groups
    private var propertyCallbacks: MutableMap<Observable, Observable.OnPropertyChangedCallback>? = null
    private var variableListeners: MutableMap<Observable, MutableMap<Int, () -> Unit>>? = null

    private fun attachCallback(observable: Observable) {
        val propertyCallback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                // A change to a property with no listener is ignored.
                variableListeners!![observable]!!.entries.firstOrNull { it.key == propertyId }?.value?.invoke()
            }
        }
        val callbacks = propertyCallbacks ?: ArrayMap<Observable, Observable.OnPropertyChangedCallback>().also {
            propertyCallbacks = it
        }

        callbacks[observable] = propertyCallback
        observable.addOnPropertyChangedCallback(propertyCallback)
    }

    fun detachCallbacks() {
        propertyCallbacks?.forEach {
            it.key.removeOnPropertyChangedCallback(it.value)
        }
    }

    fun addListener(observable: Observable, bindingVariableId: Int, listener: () -> Unit) {
        val listeners = variableListeners ?: ArrayMap<Observable, MutableMap<Int, () -> Unit>>().also {
            variableListeners = it
        }

        var bindingListeners = listeners[observable]
        if (bindingListeners == null) {
            bindingListeners = ArrayMap()
            listeners[observable] = bindingListeners
            attachCallback(observable)
        }

        // A second listener for the same observable and id replaces the first.
        bindingListeners[bindingVariableId] = listener
    }
}
