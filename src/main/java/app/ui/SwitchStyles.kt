package app.ui

import com.pelnoren.store.R

/** Style of switches. */
object SwitchStyles {
    const val style: Int = R.style.CoreUi_Switch
}
