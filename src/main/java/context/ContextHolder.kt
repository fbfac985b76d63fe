/*
 * Holds the current Context for ActivityEngine listeners: setContext stores it and notifies every
 * registered listener, while clearContext drops it without notifying or removing anyone.
 */
package context

import android.content.Context
import java.util.concurrent.CopyOnWriteArraySet

class ContextHolder {
    /**
     * The copy-on-write set lets setContext iterate while other threads add or remove listeners,
     * and ignores a listener added twice.
     */
    private val listeners: MutableSet<ActivityEngine> = CopyOnWriteArraySet()

    /**
     * Volatile so that readers on other threads see the latest set or cleared value.
     */
    @Volatile
    private var context: Context? = null

    fun addListener(listener: ActivityEngine) {
        // A listener added after the context is known is notified right away.
        val context = this.context
        if (context != null) {
            listener.onContextAvailable(context)
        }
        listeners.add(listener)
    }

    fun clearContext() {
        context = null
    }

    fun setContext(context: Context) {
        this.context = context
        for (listener in listeners) {
            listener.onContextAvailable(context)
        }
    }

    fun getContext(): Context? = context

    fun removeListener(listener: ActivityEngine) {
        listeners.remove(listener)
    }
}
