/*
 * Hosts a more-menu screen: it injects dependencies, registers its layout, binding variable and
 * view model factory with the base class, and puts an item adapter on the binding's recycler view.
 */
package com.pelnoren.store.moremenu

import android.content.Context
import dagger.android.support.AndroidSupportInjection as Injector
import app.list.ItemAdapter
import app.moremenu2.BaseMoreMenuFragment
import menu.LayoutIds
import menubinding.MoreMenuBinding
import app.moremenu.MoreMenuViewModel
import javax.inject.Provider as InstanceProvider
import javax.inject.Inject

class MoreMenuFragment : BaseMoreMenuFragment<MoreMenuViewModel, MoreMenuBinding>() {

    @Inject
    lateinit var viewModelProvider: InstanceProvider<MoreMenuViewModel>

    override fun onAttach(context: Context) {
        // Runs first so the lateinit provider is assigned before its get is referenced below.
        Injector.inject(this)

        // 327: data binding variable id of the view model
        initBinding(LayoutIds.moreMenu, 327, viewModelProvider::get)

        super.onAttach(context)
    }

    override fun initViews() {
        binding.recyclerView.adapter = ItemAdapter.create()
    }

}
