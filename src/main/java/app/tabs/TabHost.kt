package app.tabs

import androidx.databinding.Observable as h_2

interface TabHost : h_2 {
    /**
     * Read-only List, so hosts cannot add tabs through this interface.
     */
    val tabs: List<Tab>

    /** Tells the tab bar the tabs (their selection) changed. */
    fun notifyTabsChanged()
}
