/*
 * A toolbar that inflates its own content layout into itself, paints the themed background and
 * pads the container for the status bar. Taps on the done button go to the onDoneClick callback.
 * The toolbarTitle property writes into the inflated title view, while the setToolbarTitle
 * overloads go to the Toolbar's own setTitle.
 */
package com.ixtafen.shoppinglist.content

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding2.getLayoutInflater
import app.ext.getThemeAttribute
import app.ui.ColorRes
import app.ui.applyWindowInsetsPadding
import com.ixtafen.core.resources.TextResource
import shoppinglist.ActionIds
import shoppinglist.LayoutIds

class ShoppingListAddItemToolbarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : Toolbar(context, attrs, defStyle) {

    private val container: ConstraintLayout
    private val titleView: TextView

    init {
        setBackgroundColor(context.getThemeAttribute(ColorRes.toolbarBackground))

        context.getLayoutInflater()
            .inflate(LayoutIds.shoppingListAddItemToolbar, this, true)

        container = findViewById(ActionIds.toolbarContainer)
        titleView = findViewById(ActionIds.toolbarTitle)

        findViewById<Button>(ActionIds.doneButton).apply {
            setOnClickListener {
                this@ShoppingListAddItemToolbarView.onDoneButtonClicked(it)
            }
        }

        // Zero content insets let the inflated container span the full toolbar width.
        setContentInsetsAbsolute(0, 0)
        container.applyWindowInsetsPadding(statusBar = true)
    }

    var toolbarTitle: CharSequence? = ""
        set(value) {
            // Only a changed value is stored. A null or empty value is stored without touching the
            // title view, so text that was already shown stays visible.
            if (field != value) {
                field = value
                if (!field.isNullOrEmpty()) {
                    titleView.text = value
                    titleView.visibility = View.VISIBLE
                }
            }
        }

    var onDoneClick: (() -> Unit)? = null

    private fun onDoneButtonClicked(view: View) {
        onDoneClick?.invoke()
    }

    fun setToolbarTitle(stringResId: Int) {
        setTitle(context.getString(stringResId))
    }

    fun setToolbarTitle(text: TextResource?) {
        setTitle(text?.resolve(context))
    }

}
