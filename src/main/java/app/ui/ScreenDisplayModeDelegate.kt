package app.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.ixtafen.core.ui.ScreenDisplayMode
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A delegate which informs the host activity of the ScreenDisplayMode on a lifecycle event of the
 * fragment and upon setting the display mode.
 */
class ScreenDisplayModeDelegate(
    initialMode: ScreenDisplayMode,
    private val enabled: () -> Boolean = { true }
) {

    // Shared by the property and the lifecycle observer, so the observer always re-sends the most
    // recently set value.
    var displayMode: ScreenDisplayMode = initialMode

    operator fun provideDelegate(
        thisRef: Fragment,
        prop: KProperty<*>
    ): ReadWriteProperty<Fragment, ScreenDisplayMode> {
        val delegate = DisplayModeProperty(this)
        // The observer is registered when the property is delegated, so the activity is informed
        // again on lifecycle events without the fragment doing anything.
        thisRef.lifecycle.addObserver(DisplayModeObserver(delegate, thisRef, prop, this))
        return delegate
    }

    private class DisplayModeProperty(
        private val delegate: ScreenDisplayModeDelegate
    ) : ReadWriteProperty<Fragment, ScreenDisplayMode> {

        override fun getValue(thisRef: Fragment, property: KProperty<*>): ScreenDisplayMode {
            return delegate.displayMode
        }

        override fun setValue(
            thisRef: Fragment,
            property: KProperty<*>,
            value: ScreenDisplayMode
        ) {
            delegate.displayMode = value
            // The value is stored even when disabled; only the notification is skipped. An
            // activity that is not a DisplayModeListener is ignored.
            if (delegate.enabled()) {
                (thisRef.activity as? DisplayModeListener)
                    ?.onDisplayModeChanged(delegate.displayMode)
            }
        }
    }

    private class DisplayModeObserver(
        private val propertyDelegate: DisplayModeProperty,
        private val thisRef: Fragment,
        private val property: KProperty<*>,
        private val delegate: ScreenDisplayModeDelegate
    ) : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            // Update the activity with the stored value. It is important to use the
            // propertyDelegate property setter here so it routes through the same logic.
            propertyDelegate.setValue(thisRef, property, delegate.displayMode)
        }
    }
}
