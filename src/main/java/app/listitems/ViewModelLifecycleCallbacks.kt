/*
 * Callbacks that a view model lifecycle fires on activation, deactivation and destruction.
 */
package app.listitems

interface ViewModelLifecycleCallbacks {
    fun onInactive()
    fun onActive()
    fun onDestroy()
}
