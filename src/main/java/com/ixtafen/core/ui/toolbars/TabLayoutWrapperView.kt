/*
 * Wraps a Material TabLayout in a ConstraintLayout inflated from a fixed layout, and looks up its
 * tab strip, shadow and pager views once in init. Assigning viewPager hands the pager to the tab
 * strip so the tabs follow it.
 */
package com.ixtafen.core.ui.toolbars

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import app.binding2.getLayoutInflater
import app.ui.DataBindingKeys
import app.ui.ViewIds
import com.google.android.material.tabs.TabLayout

class TabLayoutWrapperView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    ConstraintLayout(context, attrs, defStyle) {

    val tabLayout: TabLayout
    private val shadowView: View
    private val viewPagerView: View

    /**
     * Set or get ViewPager
     * Reference: [TabLayout.setupWithViewPager]
     */
    var viewPager: ViewPager? = null
        set(value) {
            // The field keeps the pager for the getter. Passing null to setupWithViewPager unlinks
            // any earlier pager.
            field = value
            tabLayout.setupWithViewPager(value)
        }

    init {
        // With attachToRoot true the children land inside this view, so the lookups below find
        // them.
        context.getLayoutInflater().inflate(DataBindingKeys.TAB_LAYOUT_WRAPPER, this, true)

        tabLayout = findViewById(ViewIds.TAB_LAYOUT)
        shadowView = findViewById(ViewIds.SHADOW_VIEW)
        viewPagerView = findViewById(ViewIds.VIEW_PAGER)

        // Disable ripple effect for TabLayout
        tabLayout.setTabRippleColor(null)
    }
}
