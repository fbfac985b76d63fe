package lifecycle

import androidx.fragment.app.Fragment

/** Lifecycle facts a fragment's view-model binder needs from its host. */
object LifecycleScopes {
    /** Whether the fragment goes down only because its activity is being recreated for a configuration change. */
    fun of(fragment: Fragment): Boolean = fragment.activity?.isChangingConfigurations == true
}
