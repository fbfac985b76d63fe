/*
 * Shows a code as a row of cells inflated from cellLayout, next to an EditText taken from the
 * code_view layout. The code property holds all the state. Setting it redraws the cells, calls
 * onCodeChanged, mirrors the value into the EditText in hidden-input mode, and calls
 * onCodeInserted once the code reaches length. In hidden-input mode, typing reaches code through
 * the EditText's watcher. In every mode, the delete key trims the last character and tapping a
 * filled cell cuts the code back to the characters before it.
 */
package com.ixtafen.core.ui.pincode

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.binding2.hideKeyboard
import app.binding2.layoutInflater
import app.binding2.requestFocusAndShowKeyboard
import app.ui.R

/**
 * A row of code cells, optionally backed by a hidden EditText that receives the keyboard input.
 */
class CodeViewContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    var code = ""
        set(_code) {
            // Besides avoiding repeated redraws, this check ends a loop. setHiddenInput calls
            // setText, the watcher then assigns the same string back to code, and the assignment
            // stops here.
            if (field == _code) {
                //Prevent updateUI multiple times
                return
            }
            field = _code

            codeLength = field.length
            // Clearing the code in hidden-input mode opens the keyboard again.
            if (hiddenInput && field.isEmpty()) {
                showKeyboard()
            }

            updateCells()
            this.onCodeChanged?.invoke()
            if (hiddenInput) {
                setHiddenInput(_code)
            }

            // The callback fires only on an exact match. For example, with length 4, going from
            // "123" to "1234" calls onCodeInserted and hides the keyboard.
            if (_code.length == length) {
                if (hiddenInput) {
                    hideKeyboard(editText)
                }
                this.onCodeInserted?.invoke()
            }
        }

    var onCodeChanged: (() -> Unit)? = null
    var onCodeInserted: (() -> Unit)? = null

    private var codeLength = 0
    private var length = 1
    /**
     * This is null when the cellLayout attribute is absent or 0. In that case no cells are added
     * and only the EditText remains.
     */
    private var cellLayoutId: Int? = null
    private var hiddenInput = false
    private val editText: EditText

    init {


        context.obtainStyledAttributes(attrs, R.styleable.CodeViewContainer, defStyle, 0).run {
            length = getInt(R.styleable.CodeViewContainer_length, 1)
            cellLayoutId = getResourceId(R.styleable.CodeViewContainer_cellLayout, 0).let {
                if (it > 0) {
                    it
                } else {
                    null
                }
            }
            hiddenInput = getBoolean(R.styleable.CodeViewContainer_hiddenInput, false)
            recycle()
        }

        context.layoutInflater.inflate(R.layout.code_view, this, true)
        editText = findViewById(R.id.editText)
        editText.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_UP) {
                when (keyCode) {
                    KeyEvent.KEYCODE_DEL -> {
                        // Runs on key-up. For example, "123" becomes "12". On an empty code,
                        // dropLast gives "", the setter sees an equal value, and nothing happens.
                        code = code.dropLast(1)
                        return@setOnKeyListener true
                    }
                    else -> return@setOnKeyListener false
                }
            }

            // Key-down events and other keys are not consumed, so they keep their default
            // handling.
            return@setOnKeyListener false
        }

        cellLayoutId?.let { cellRes ->
            repeat(length) { index ->
                val cell: View = DataBindingUtil.inflate<ViewDataBinding>(context.layoutInflater, cellRes, this, false).root
                // cellIndex is 1-based. Tapping a filled cell keeps only the characters before it.
                // For example, with code "1234", tapping the third cell (cellIndex 3) gives
                // substring(0, 2) = "12". That clears the tapped cell and every cell after it.
                val cellIndex = index + 1 // Note: add 1 when getting substring of code
                cell.setOnClickListener { _ ->
                    if (hiddenInput) {
                        showKeyboard()
                    }

                    if (cellIndex <= codeLength) {
                        val code = code.substring(0, cellIndex - 1)
                        if (hiddenInput) {
                            // In hidden-input mode the EditText is updated, and its watcher then
                            // sets code. Otherwise code is assigned directly.
                            setHiddenInput(code)
                        } else {
                            this.code = code
                        }
                    }
                }

                addView(cell)
            }
        }


        // Without hiddenInput no watcher is added, so text typed into the EditText never changes
        // code.
        if (hiddenInput) {
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, a: Int, b: Int, c: Int) = Unit

                override fun onTextChanged(s: CharSequence?, a: Int, b: Int, c: Int) = Unit

                override fun afterTextChanged(s: Editable?) {
                    this@CodeViewContainer.code = s.toString()
                }
            })
        }

        // The first draw runs with an empty code, so the first cell is activated.
        updateCells()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        if (hiddenInput) {
            // The 500 ms delay is applied here and again when window focus returns.
            postDelayed({ showKeyboard() }, 500)
        }
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        if (hasWindowFocus && hiddenInput) {
            postDelayed({ showKeyboard() }, 500)
        }
    }

    private fun showKeyboard() {
        // Placing the caret at the end means new input is appended to the code.
        editText.setSelection(editText.length())
        editText.requestFocusAndShowKeyboard()
        timber.log.Timber.d("showKeyboard")
    }

    /**
     * The function walks the TextView children and skips the EditText. Cells before codeLength
     * show their character, the cell at codeLength is activated as the next one to fill, and later
     * cells are blank. For example, with code "12" and four cells, the row shows "1", "2", an
     * activated blank, and a blank. Cells whose root is not a TextView are not counted.
     */
    private fun updateCells() {
        // Only the text cells are counted, the hidden EditText is skipped
        var index = 0
        children.forEach { view ->
            if (view !is TextView || view is EditText) {
                return@forEach
            }

            when {
                index < codeLength -> {
                    view.isActivated = false
                    view.text = code[index].toString()
                }
                index == codeLength -> {
                    view.isActivated = true
                    view.text = ""
                }
                else -> {
                    view.isActivated = false
                    view.text = ""
                }
            }
            index++
        }
    }

    private fun setHiddenInput(code: String) {
        // setText fires the hidden-input watcher, which passes the same string back to code.
        editText.setText(code)
        editText.setSelection(editText.length())
    }
}
