package extensions

import android.content.Context
import android.provider.Settings
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner

/**
 * False when the user turned animations off (animator duration scale 0).
 */
val Context.isAnimationEnabled: Boolean
    get() = Settings.Global.getFloat(contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f) != 0f

/**
 * Runs the block each time the screen holding this view stops (its view-tree lifecycle), once the view is attached.
 */
fun View.runWhenStopped(block: () -> Unit) {
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        private var owner: LifecycleOwner? = null
        private val observer = object : DefaultLifecycleObserver {
            override fun onStop(owner: LifecycleOwner) = block()
        }

        override fun onViewAttachedToWindow(v: View) {
            owner = v.findViewTreeLifecycleOwner()?.also { it.lifecycle.addObserver(observer) }
        }

        override fun onViewDetachedFromWindow(v: View) {
            owner?.lifecycle?.removeObserver(observer)
            owner = null
        }
    })
}

/**
 * Applies a text appearance given as a theme attribute (resolved to its style) or as a style itself.
 */
fun TextView.setTextAppearanceRes(@AttrRes appearance: Int) {
    val value = TypedValue()
    val style = if (context.theme.resolveAttribute(appearance, value, true)) value.resourceId else appearance
    setTextAppearance(style)
}
