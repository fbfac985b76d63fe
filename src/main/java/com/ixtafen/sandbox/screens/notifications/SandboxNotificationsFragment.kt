/*
 * Shows the notifications sandbox screen, binding SandboxNotificationsViewModel to
 * ItemRowBaseBinding and seeding the view model with notification data from its navigation
 * arguments.
 */
package com.ixtafen.sandbox.screens.notifications

import android.content.Context
import androidx.navigation.fragment.navArgs
import app.binding.ItemRowBaseBinding
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import javax.inject.Provider
import sandbox.notifications.SandboxNotificationsFragmentArgs
import sandbox.notifications.SandboxNotificationsViewModel
import app.sandbox.di.BindingIds
import app.sandbox.di.LayoutIds
import app.sandbox.di.ThemeManager
import app.screen.BaseFragment

class SandboxNotificationsFragment : BaseFragment<SandboxNotificationsViewModel, ItemRowBaseBinding>() {

    @Inject
    lateinit var viewModelProvider : Provider<SandboxNotificationsViewModel>

    /**
     * Read lazily from the fragment's arguments by navArgs, which throws if the fragment has no
     * arguments.
     */
    private val args: SandboxNotificationsFragmentArgs by navArgs()

    override fun getLayoutResId(): Int? = ThemeManager.instance.themeId

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        // This is a lambda rather than a method reference, so whatever instance the provider
        // returns has args.notificationData set on it before it is handed back.
        super.initBinding(LayoutIds.fragment_sandbox_notifications, BindingIds.viewModel) { viewModelProvider.get().apply {
            notificationData = args.notificationData
        }}
        super.onAttach(context)
    }
}
