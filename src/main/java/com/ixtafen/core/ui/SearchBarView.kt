/*
 * Builds a search field with a leading icon and a clear icon from an inflated layout, configured
 * by XML attributes and by properties whose setters forward each value to the views. Text changes,
 * the configured IME action and, in placeholder mode, taps are reported through nullable callbacks
 * looked up at event time, so they may be set after construction. Focus requests and clearing are
 * routed to the inner EditText.
 */
package com.ixtafen.core.ui

import android.content.Context
import android.graphics.Rect
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import app.binding2.hideKeyboard
import app.binding2.layoutInflater
import app.ext.getThemeAttribute
import res.R

/**
 * See [R.styleable.SearchBarView] attributes description for details.
 */
class SearchBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val searchIcon: ImageView
    private val deleteIcon: ImageView
    private val searchField: EditText
    var onPlaceHolderClickListener: (() -> Unit)? = null
    var textChangeListener: ((String) -> Unit)? = null
    /**
     * Receives the current input when the editor action equal to imeOptions fires.
     */
    var onEditorActionListener: ((String) -> Unit)? = null

    var hint: String = ""
        set(value) {
            field = value
            searchField.hint = value
        }

    var searchIconSrc: Int = R.drawable.ic_search
        set(value) {
            field = value
            searchIcon.setImageResource(value)
        }

    var deleteIconSrc: Int = R.drawable.ic_delete
        set(value) {
            field = value
            deleteIcon.setImageResource(value)
        }

    var imeOptions: Int = EditorInfo.IME_ACTION_SEARCH
        set(value) {
            field = value
            searchField.imeOptions = value
        }

    init {
        context.layoutInflater.inflate(R.layout.view_search_bar, this, true)
        setBackgroundColor(context.getThemeAttribute(R.attr.searchBarBackgroundColor))

        // The property setters dereference these views, so they must be found before the attribute
        // block below.
        searchIcon = findViewById(R.id.search_icon)
        deleteIcon = findViewById(R.id.delete_icon)
        searchField = findViewById(R.id.search_field)

        context.obtainStyledAttributes(attrs, R.styleable.SearchBarView, defStyleAttr, 0).apply {
            searchIconSrc = getResourceId(R.styleable.SearchBarView_searchIconSrc, searchIconSrc)
            deleteIconSrc = getResourceId(R.styleable.SearchBarView_deleteIconSrc, deleteIconSrc)
            // An absent hint attribute yields an empty hint.
            hint = getString(R.styleable.SearchBarView_hint).orEmpty()
            imeOptions = getInt(R.styleable.SearchBarView_imeOptions, imeOptions)
            // Only a positive maxLength adds a filter, appended to any filters the field already
            // has.
            getInt(R.styleable.SearchBarView_maxLength, 0).let { maxLength ->
                if (maxLength > 0) {
                    searchField.filters += InputFilter.LengthFilter(maxLength)
                }
            }
            // Placeholder mode turns the field into a non-editable tap target; both the bar and
            // the field report clicks to onPlaceHolderClickListener.
            if (getBoolean(R.styleable.SearchBarView_isPlaceholder, false)) {
                setOnClickListener { onPlaceHolderClickListener?.invoke() }
                searchField.apply {
                    isFocusable = false
                    isFocusableInTouchMode = false
                    isLongClickable = false
                    isCursorVisible = false
                    keyListener = null
                    setOnClickListener { onPlaceHolderClickListener?.invoke() }
                }
            }
            recycle()
        }

        searchField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Runs after every change, including setText, so listeners also see programmatic
            // edits.
            override fun afterTextChanged(s: Editable?) {
                textChangeListener?.invoke(s.toString())
                deleteIcon.visibility = if (s.toString().isNotEmpty()) VISIBLE else GONE
            }

        })

        deleteIcon.setOnClickListener {
            // Goes through the text watcher, which reports an empty string and hides this icon.
            searchField.setText("")
        }
        // Sets the starting visibility, since the watcher only runs on later changes.
        deleteIcon.visibility = if (searchField.text.isNotEmpty()) VISIBLE else GONE

        // Other action ids return false so default handling continues.
        searchField.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == imeOptions) {
                onEditorActionListener?.invoke(getSearchInput())
                true
            } else {
                false
            }
        }
    }

    override fun clearFocus() {
        super.clearFocus()
        searchField.clearFocus()
    }

    fun getSearchInput(): String {
        return searchField.text?.toString().orEmpty()
    }

    fun setSearchInput(input: String) {
        searchField.setText(input)
        // Places the cursor after the new text, at 3 for "abc".
        searchField.setSelection(input.length)
    }

    fun hideKeyboard() {
        searchField.hideKeyboard()
    }

    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        // Focus is delegated to the inner field instead of the container.
        return searchField.requestFocus(direction, previouslyFocusedRect)
    }
}
