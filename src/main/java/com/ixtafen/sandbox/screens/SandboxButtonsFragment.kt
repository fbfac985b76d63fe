/*
 * Shows a sandbox panel of buttons where one button switches the other views in the layout between
 * enabled and disabled. onAttach injects dependencies and builds the binding with a plain
 * DefaultViewModel before the base onAttach runs. onViewCreated wires the click listener, which
 * walks the whole view tree from the binding root.
 */
package com.ixtafen.sandbox.screens

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.binding.ButtonsPanelBinding
import com.ixtafen.core.arch.mvvm.DefaultViewModel
import dagger.android.support.AndroidSupportInjection
import app.sandbox.di.BindingIds
import app.sandbox.di.LayoutIds
import app.sandbox.di.ThemeManager
import app.sandbox.di.ViewIds
import app.screen.BaseFragment

class SandboxButtonsFragment : BaseFragment<DefaultViewModel, ButtonsPanelBinding>() {

    override fun getLayoutResId(): Int? = ThemeManager.themeId

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        initBinding(LayoutIds.sandboxButtons, BindingIds.viewModel) { DefaultViewModel() }
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.button.setOnClickListener {
            toggleEnabledRecursively(binding.root)
        }
    }

    // Flips the enabled state of every leaf view except the toggle button itself.
    private fun toggleEnabledRecursively(view: View) {

        // Only leaf views are toggled; a ViewGroup keeps its own enabled state and just recurses
        // into its children, so a second press restores every leaf's original state.
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                toggleEnabledRecursively(view.getChildAt(i))
            }
        } else {
            // Skipping the toggle button keeps it clickable, so the panel can always be switched
            // back.
            if (view.id == ViewIds.toggleButton) return
            view.isEnabled = !view.isEnabled
        }


    }
}
