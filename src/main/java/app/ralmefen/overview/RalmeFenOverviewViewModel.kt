package app.ralmefen.overview

import app.earnings.EarningsLegendViewModel
import com.ixtafen.core.arch.mvvm.BaseViewModel
import com.pelnoren.store.ralmefen.presentation.RalmeFenTab
import javax.inject.Inject
import tabs.ToolbarTabViewModel

/**
 * The member-earnings overview: its tabs (patronage, then equity), each a page of the pager; the toolbar's
 * close leaves the member-earnings screens. The pages load their own statistics.
 */
class RalmeFenOverviewViewModel @Inject constructor(
    private val navigator: EarningsLegendViewModel,
) : BaseViewModel<Any>(), ToolbarTabViewModel {

    override val isVisible: Boolean = false

    fun getTabs(): List<RalmeFenTab> = RalmeFenTab.entries

    override fun onClose() = navigator.close()
}
