package com.ixtafen.core.arch.mvvm

interface ViewModel {
    /**
     * The current state of this viewmodel
     */
    enum class State {
        ACTIVE,
        INACTIVE,
        DESTROYED
    }

    val state: State

    /**
     * Called when this view model becomes active.
     */
    fun onExpand()

    /**
     * Called when this view model becomes inactive.
     */
    fun onDecrement()

    /**
     * Called when this view model is destroyed; [state] becomes [State.DESTROYED].
     */
    fun onDestroy()

    /**
     * Creates a view model and gives the key it is stored under in a ViewModelCache.
     */
    interface ViewModelCreator<VM: ViewModel> {
        fun create(): VM
        val cacheKey: Long
    }

}
