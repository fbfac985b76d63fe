/*
 * Horizontal bar sized to the navigation-bar height dimension and padded for system navigation-bar
 * insets, holding one inflated item per Tab. The first setUpTabbar call, made while the bar has no
 * children, inflates the items. Later calls rebind only the existing items whose tab id matches.
 */
package com.ixtafen.dashboard.base.tabbar

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import app.binding2.getLayoutInflater
import app.tabs.Tab
import app.tabs.TabItemBinding
import app.coupon.BindingVariables
import app.ui.DimensionResources
import app.ui.applyWindowInsetsPadding

class TabbarView @JvmOverloads
constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

	init {
		orientation = HORIZONTAL

		val navBarHeight = resources.getDimensionPixelSize(
			DimensionResources.navBarHeight
		)

		layoutParams = ViewGroup.LayoutParams(
			LayoutParams.MATCH_PARENT,
			navBarHeight
		)

		applyWindowInsetsPadding(
			navigationBar = true
		)
	}

	// Maps each tab id to its item binding; populateTabs assigns it and updateTabs reads it.
	private lateinit var tabDataBindings: Map<Int, TabItemBinding>

	private fun populateTabs(data: List<Tab>) {
		// With duplicate tab ids every tab is still inflated, but associate keeps only the last
		// binding for that id.
		val tabToBinding = data.associate { tab ->
			tab.tab.id to createTabView(tab)
		}
		tabDataBindings = tabToBinding
	}

	private fun createTabView(itemViewModel: Tab): TabItemBinding {
		return TabItemBinding.inflate(context.getLayoutInflater(), this, true).apply {
			this.setVariable(BindingVariables.viewModel, itemViewModel)
			root.id = generateViewId()
		}
	}

	private fun updateTabs(data: List<Tab>) {
		data.forEach {
			// A tab whose id was absent at first population is skipped, and no new item is added
			// for it.
			tabDataBindings[it.tab.id]?.run {
				this.setVariable(BindingVariables.viewModel, it)
				this.executePendingBindings()
			}
		}
	}

	fun setUpTabbar(data: List<Tab>) {
		if (childCount == 0) {
			populateTabs(data)
		} else {
			updateTabs(data)
		}
	}
}
