/*
 * Picks which back control the toolbar shows. With both a non-empty text and an action, it shows
 * the text button. With only an action, it shows the icon button. Otherwise it hides both and
 * clears their click listeners.
 */
package com.ixtafen.core.ui.toolbars

import android.view.View
import app.binding2.setTextResourceSpannable
import com.ixtafen.core.resources.TextResource

fun ToolbarView.configureBackButton(text: TextResource?, backAction: (() -> Unit)?) {
    if (text != null && text.isNotEmpty() && backAction != null) {
        backTextButton.setTextResourceSpannable(text)
        backTextButton.visibility = View.VISIBLE
        // INVISIBLE rather than GONE keeps the hidden button's layout space.
        backButton.visibility = View.INVISIBLE
        backTextButton.setOnClickListener { backAction() }
    } else if (backAction != null) {
        backTextButton.visibility = View.INVISIBLE
        backButton.visibility = View.VISIBLE
        backButton.setOnClickListener { backAction() }
    } else {
        backTextButton.visibility = View.INVISIBLE
        backButton.visibility = View.INVISIBLE
        backTextButton.setOnClickListener(null)
        backButton.setOnClickListener(null)
    }
}
