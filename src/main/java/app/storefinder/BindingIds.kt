package app.storefinder

import com.pelnoren.store.R

/**
 * View ids the store finder's screens look up.
 */
object BindingIds {
    @JvmField val FRAME: Int = R.id.frame
    val fragmentContainer: Int = R.id.fragmentContainer
}
