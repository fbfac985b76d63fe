/*
 * Forwards its own lifecycle events to every registered callback, each after the superclass
 * handling: onExpand maps to onActive, onDecrement to onInactive and onDestroy to onDestroy.
 */
package com.ixtafen.shoppinglist.content

import app.listitems.ViewModelLifecycleCallbacks
import app.listitems.ViewModelLifecycleOwner
import com.ixtafen.core.arch.mvvm.BaseViewModel

abstract class LifecycleDelegatingViewModel<T> :
    BaseViewModel<T>(),
    ViewModelLifecycleOwner {
    private val lifecycleCallbacks = mutableListOf<ViewModelLifecycleCallbacks>()

    /**
     * There is no duplicate check, so a callback registered twice is notified twice for each
     * event.
     */
    override fun registerCallbacks(viewModelLifecycle: ViewModelLifecycleCallbacks) {
        lifecycleCallbacks.add(viewModelLifecycle)
    }

    override fun onDecrement() {
        super.onDecrement()
        lifecycleCallbacks.forEach { it.onInactive() }
    }

    override fun onExpand() {
        super.onExpand()
        lifecycleCallbacks.forEach { it.onActive() }
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycleCallbacks.forEach { it.onDestroy() }
        // The list is emptied after the final notification, so the view model holds no callbacks
        // once it is destroyed.
        lifecycleCallbacks.clear()
    }
}
