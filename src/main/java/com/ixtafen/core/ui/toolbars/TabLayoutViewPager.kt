/*
 * Links a TabLayout to a ViewPager2 through TabLayoutMediator and names each tab from the pager's
 * adapter when it implements PageTitleProvider. One-shot attach-state listeners put off attaching
 * or detaching the mediator until the matching window event.
 */
package com.ixtafen.core.ui.toolbars

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

fun TabLayout.attachTabs(viewPager2: ViewPager2) {
    // The mediator calls this lambda for each tab it builds, passing that tab's page position.
    val mediator = TabLayoutMediator(this, viewPager2) { tab, position ->
        setTabTitle(viewPager2, tab, position)
    }

    // Runs the mediator's a() once the pager is attached to a window
    if (viewPager2.isAttachedToWindow) {
        mediator.attach()
    } else {
        viewPager2.addOnAttachStateChangeListener(
            object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // Removing itself first makes the listener act only on the first attach.
                    viewPager2.removeOnAttachStateChangeListener(this)
                    mediator.attach()
                }

                override fun onViewDetachedFromWindow(v: View) {}
            }
        )
    }

    // Runs the mediator's b() once the pager is detached, or right away if it is not attached
    if (viewPager2.isAttachedToWindow) {
        viewPager2.addOnAttachStateChangeListener(
            object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {}

                override fun onViewDetachedFromWindow(v: View) {
                    viewPager2.removeOnAttachStateChangeListener(this)
                    mediator.detach()
                }
            }
        )
    } else {
        mediator.detach()
    }
}

private fun setTabTitle(viewPager2: ViewPager2, tab: TabLayout.Tab, position: Int) {
    // An adapter without PageTitleProvider gives a null title, so the tab gets no text.
    val capability = viewPager2.adapter as? PageTitleProvider
    tab.setText(capability?.getPageTitle(position))
}
