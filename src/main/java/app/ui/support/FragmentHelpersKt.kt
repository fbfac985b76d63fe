/*
 * Locates the fragment on screen by looking through a NavHostFragment and then one level of child
 * fragments.
 */
package app.ui.support

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import app.screen.BaseFragment

fun FragmentActivity.findActiveFragment(): Fragment? {
    // Only the first fragment is tested for being a NavHostFragment.
    val topFragment = supportFragmentManager.fragments.firstOrNull()

    var fragment = if (topFragment is NavHostFragment) {
        topFragment.childFragmentManager.findLastFragment()
    } else {
        supportFragmentManager.findLastFragment()
    }

    // The extra level is searched only for an added fragment, and a fragment without children is
    // kept.
    if (fragment != null && fragment.isAdded) {
        fragment = fragment.childFragmentManager.findLastFragment() ?: fragment
    }

    return fragment
}

/**
 * Null for any fragment that is not a BaseFragment.
 */
val Fragment.themeId: Int?
    get() = (this as? BaseFragment<*, *>)?.getLayoutResId()

fun FragmentManager.findLastFragment(): Fragment? = this.fragments.lastOrNull()
