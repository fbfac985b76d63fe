/*
 * Source of lifecycle events that accepts ViewModelLifecycleCallbacks through registerCallbacks.
 */
package app.listitems

interface ViewModelLifecycleOwner {
    fun registerCallbacks(viewModelLifecycle: ViewModelLifecycleCallbacks)
}
