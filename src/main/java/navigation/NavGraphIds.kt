package navigation

import com.pelnoren.store.R

/** Navigation graphs of the start screens. */
object NavGraphIds {
    @JvmField val root = R.xml.root
}
