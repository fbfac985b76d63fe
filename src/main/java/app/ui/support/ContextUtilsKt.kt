/*
 * Returns the active fragment's themed context, or the host itself when there is no fragment.
 */
package app.ui.support

import android.content.Context
import app.binding2.getThemedContext
import app.screen.BaseActivityResultHost

fun BaseActivityResultHost.currentContext(): Context {
    val fragment = findActiveFragment()

    return fragment?.getThemedContext() ?: this
}
