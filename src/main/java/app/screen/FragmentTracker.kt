/*
 * Keeps the most recently resumed fragment in a relay and drives its VisibilityListener hooks from
 * lifecycle callbacks. observeFragmentLifecycle adds an observer. On resume the fragment becomes
 * current and onReady runs. On pause the current fragment, which may be one resumed later, is
 * marked not visible. getCurrentFragment is null until a fragment resumes.
 */
package app.screen

import com.jakewharton.rxrelay2.BehaviorRelay as Relay
import app.logging.Logger
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class FragmentTracker {
    private val fragmentSubject: Relay<Fragment> =
        Relay.create()

    fun getCurrentFragment(): Fragment? {
        return fragmentSubject.getValue()
    }

    fun trackFragment(fragment: Fragment) {
        if (fragment is VisibilityListener) {
            fragment.onReady()
        }
    }

    fun observeFragmentLifecycle(fragment: Fragment) {
        // Fragments without the interface are still stored as current but get no callbacks.
        if (fragment !is VisibilityListener) {
            Logger.debug("Fragment should implement Trackable interface")
        }

        fragment.lifecycle.addObserver(object :
            DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                fragmentSubject.accept(fragment)
                getCurrentFragment()?.let { fragment ->
                    trackFragment(fragment)
                }
            }

            override fun onPause(owner: LifecycleOwner) {
                val currentFragment = getCurrentFragment()
                if (currentFragment is VisibilityListener) {
                    currentFragment.onVisibilityChanged(false)
                }
            }
        })
    }
}
