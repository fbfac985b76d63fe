/*
 * Binds the hint sandbox screen and also acts as the view model's ItemViewProvider. findItemView
 * scrolls the hint list to a position, waits briefly, and returns that row's view. The base setup
 * follows the same order as the other fragments: inject, initBinding, then the base onAttach.
 */
package com.ixtafen.sandbox.screens.hint

import android.content.Context
import android.view.View
import app.binding.HintLayoutBinding
import app.sandbox.di.BindingIds
import app.sandbox.di.LayoutIds
import app.sandbox.di.ThemeManager
import javax.inject.Inject
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay
import listadapter.BindingViewHolder
import app.screen.BaseFragment

class SandboxHintFragment : BaseFragment<SandboxHintViewModel, HintLayoutBinding>(),
    SandboxHintViewModel.ItemViewProvider {

    @Inject
    lateinit var viewModelProvider: javax.inject.Provider<SandboxHintViewModel>

    override fun getLayoutResId(): Int? = ThemeManager.instance.themeId

    /**
     * Suspends, so it must be called from a coroutine, and cancelling it during the delay ends the
     * lookup. Returns null if the row has no laid-out holder after 300 ms, or if its holder is not
     * a BindingViewHolder.
     */
    override suspend fun findItemView(index: Int): View? {
        val hintList = binding.hintList
        hintList.smoothScrollToPosition(index)
        // Give the list time to lay out the item before looking up its holder
        delay(300.milliseconds)
        val holder = binding.hintList.findViewHolderForAdapterPosition(index)
        // A safe cast, so a holder of another type gives null rather than throwing.
        return (holder as? BindingViewHolder<*, *>)?.itemView
    }

    override fun onAttach(context: Context) {
        // Must precede initBinding, since viewModelProvider is lateinit and is read when the bound
        // reference is created.
        dagger.android.support.AndroidSupportInjection.inject(this)
        initBinding(LayoutIds.HINT, BindingIds.VIEW_MODEL, viewModelProvider::get)
        super.onAttach(context)
    }
}
