package com.caltator.codeedittext

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import com.caltator.codeedittext.databinding.ItemCodeEditTextBinding
import com.caltator.codeedittext.databinding.LayoutCodeEditTextBinding

/**
 * A code field drawn as one box per character (item_code_edit_text) in a horizontal strip, typed
 * into a hidden EditText (layout_code_edit_text). Attribute: android:maxLength (the number of
 * boxes, 6 by default).
 */
class CodeEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutCodeEditTextBinding.inflate(LayoutInflater.from(context), this, true)
    private val cells = ArrayList<ItemCodeEditTextBinding>()

    /** What was typed, spaces included. */
    val text: Editable?
        get() = binding.editCodeReal.text

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.CodeEditText, defStyleAttr, 0)
        val maxLength: Int
        try {
            maxLength = a.getInt(R.styleable.CodeEditText_android_maxLength, 6)
        } finally {
            a.recycle()
        }
        // The filter caps the text at the box count, so render never has more characters than
        // cells.
        binding.editCodeReal.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        // One box per allowed character, attached to the strip in order; render indexes them by
        // position.
        repeat(maxLength) {
            cells += ItemCodeEditTextBinding.inflate(LayoutInflater.from(context), binding.llCodeWrapper, true)
        }
        // The boxes are not focusable themselves: focus requests reach the hidden field.
        descendantFocusability = FOCUS_AFTER_DESCENDANTS
        binding.editCodeReal.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = render()
        })
        // A tap anywhere on the boxes types into the hidden field.
        setOnClickListener { showKeyboard() }
        binding.llCodeWrapper.setOnClickListener { showKeyboard() }
        // Draws the empty boxes once, because the watcher fires only on a text change.
        render()
    }

    fun setText(text: CharSequence?) {
        binding.editCodeReal.setText(text ?: "")
        // Moves the cursor to the end so further typing appends. setText also triggers the
        // watcher, which re-renders.
        binding.editCodeReal.setSelection(binding.editCodeReal.length())
    }

    private fun showKeyboard() {
        // Focus is requested before showing the keyboard, so the input method targets the hidden
        // field.
        binding.editCodeReal.requestFocus()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(binding.editCodeReal, InputMethodManager.SHOW_IMPLICIT)
    }

    /** Fills every box and marks the one the next character goes to as selected. */
    private fun render() {
        val typed = binding.editCodeReal.text?.toString() ?: ""
        cells.forEachIndexed { i, cell ->
            cell.tvCode.text = if (i < typed.length) typed[i].toString() else ""
            // The selected box is the one at the typed length. When every box is filled, no index
            // equals the length, so none is selected.
            cell.root.isSelected = i == typed.length
        }
    }
}
