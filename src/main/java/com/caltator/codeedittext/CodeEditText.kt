package com.caltator.codeedittext

import android.animation.ObjectAnimator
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
 * into a hidden EditText (layout_code_edit_text). Attributes: android:text, android:maxLength (the
 * number of boxes, 6 by default), android:inputType, cet_codePlaceholder (shown in empty boxes),
 * cet_maskTheCode with cet_codeMaskChar (shown instead of typed characters), and
 * cet_scrollDurationInMillis (how fast the strip scrolls to the current box).
 */
class CodeEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutCodeEditTextBinding.inflate(LayoutInflater.from(context), this, true)
    private val cells = ArrayList<ItemCodeEditTextBinding>()
    private var placeholder: String = ""
    private var maskChar: String = "*"
    private var maskTheCode = false
    private var scrollDuration = 250L

    /** What was typed, spaces included. */
    val text: Editable?
        get() = binding.editCodeReal.text

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.CodeEditText, defStyleAttr, 0)
        val initialText: CharSequence?
        val maxLength: Int
        try {
            initialText = a.getText(R.styleable.CodeEditText_android_text)
            maxLength = a.getInt(R.styleable.CodeEditText_android_maxLength, 6)
            binding.editCodeReal.inputType =
                a.getInt(R.styleable.CodeEditText_android_inputType, binding.editCodeReal.inputType)
            placeholder = a.getString(R.styleable.CodeEditText_cet_codePlaceholder) ?: placeholder
            maskChar = a.getString(R.styleable.CodeEditText_cet_codeMaskChar) ?: maskChar
            maskTheCode = a.getBoolean(R.styleable.CodeEditText_cet_maskTheCode, maskTheCode)
            scrollDuration = a.getInt(R.styleable.CodeEditText_cet_scrollDurationInMillis, scrollDuration.toInt()).toLong()
        } finally {
            a.recycle()
        }
        binding.editCodeReal.filters = arrayOf(InputFilter.LengthFilter(maxLength))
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
        setText(initialText)
        render()
    }

    fun setText(text: CharSequence?) {
        binding.editCodeReal.setText(text ?: "")
        binding.editCodeReal.setSelection(binding.editCodeReal.length())
    }

    private fun showKeyboard() {
        binding.editCodeReal.requestFocus()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(binding.editCodeReal, InputMethodManager.SHOW_IMPLICIT)
    }

    /** Fills every box and marks the one the next character goes to as selected. */
    private fun render() {
        val typed = binding.editCodeReal.text?.toString() ?: ""
        cells.forEachIndexed { i, cell ->
            cell.tvCode.text = when {
                i >= typed.length -> placeholder
                maskTheCode -> maskChar
                else -> typed[i].toString()
            }
            cell.root.isSelected = i == typed.length
        }
        val current = cells.getOrNull(minOf(typed.length, cells.size - 1)) ?: return
        val target = (current.root.left - (binding.hsvCodeWrapperScroller.width - current.root.width) / 2).coerceAtLeast(0)
        ObjectAnimator.ofInt(binding.hsvCodeWrapperScroller, "scrollX", target).setDuration(scrollDuration).start()
    }
}
