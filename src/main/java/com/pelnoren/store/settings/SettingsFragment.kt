/*
 * Shows a list of two menu rows, terms and conditions and privacy policy, and opens the matching
 * screen when a row is tapped. onAttach injects the navigator first; onCreateView then builds a
 * RecyclerView whose adapter gets the fixed row list. Each row's click listener hands its
 * directions to that navigator.
 */
package com.pelnoren.store.settings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.list.ItemAdapter
import app.list.ResourceItemModel
import app.menu.MenuItem
import app.navigation3.MainNavigation
import app.navigation3.MoreMenuIcons
import app.navigation4.NavGraphRouter
import com.ixtafen.core.resources.TextResource
import com.pelnoren.store.R
import dagger.android.support.AndroidSupportInjection as Injector
import javax.inject.Inject

/**
 * More > Preferences (MainNavigation.toSettingsScreen): the legal pages, as rows of the More menu's list, each
 * opened through the app's navigator.
 */
class SettingsFragment : Fragment() {

    @Inject
    lateinit var appNavigator: NavGraphRouter

    override fun onAttach(context: Context) {
        // Fills the lateinit appNavigator that every row's click reads; AndroidSupportInjection
        // expects to run before super.onAttach in a fragment.
        Injector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = ItemAdapter.create().apply {
                submitList(
                    listOf(
                        item(0, R.string.settings_item_terms_and_conditions) { MainNavigation.toTermsAndConditionsScreen() },
                        item(1, R.string.screen_title_privacy_policy) { MainNavigation.toPrivacyPolicyScreen() },
                    ),
                )
            }
        }

    /**
     * directions is a lambda, so the NavDirections are built on each tap rather than when the list
     * is built; every row uses the same preferences icon, and title is a string resource id
     * wrapped as a TextResource.
     */
    private fun item(id: Int, title: Int, directions: () -> NavDirections) = ResourceItemModel(
        MenuItem(id, MoreMenuIcons.preferences, TextResource.of(title), onClickListener = { appNavigator.navigateTo(directions()) }),
    )
}
