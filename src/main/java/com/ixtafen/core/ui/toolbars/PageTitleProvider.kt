/*
 * Lets a pager adapter supply an optional title per page.
 */
package com.ixtafen.core.ui.toolbars

interface PageTitleProvider {
    fun getPageTitle(position: Int): CharSequence?
}
