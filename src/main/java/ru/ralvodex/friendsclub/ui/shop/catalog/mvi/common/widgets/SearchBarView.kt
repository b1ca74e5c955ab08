/*
 * A rounded search bar that shows either an editable query field or a static placeholder. The
 * choice comes from the editable styleable attribute and can be changed later through setEditable.
 * The init block reads the attributes, applies size and background, then wires the buttons and the
 * query field's text, key and editor-action handlers. The remaining methods forward text, styling
 * and listeners to the bound child views.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.R
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.ViewSearchBarBinding

@Suppress("MemberVisibilityCanPrivate")
open class SearchBarView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    val binding = ViewSearchBarBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Records which of queryText and placeholder is showing; setOnPlaceholderClickListener checks
     * it.
     */
    private var editable: Boolean = false
    /**
     * Both callbacks may be null, in which case taps and the search action invoke nothing.
     */
    var barcodeSearchButtonListener: (() -> Unit)? = null
    var searchButtonListener: (() -> Unit)? = null

    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.SearchBarView, 0, 0)
        // If the attribute is missing, the value is false, so the bar starts with the placeholder
        // shown and the query field hidden.
        editable = attributes.getBoolean(R.styleable.SearchBarView_editable, false)
        setEditable(editable)
        // The typed array is released only after every value has been read from it.
        attributes.recycle()

        minimumHeight = resources.getDimensionPixelOffset(R.dimen.search_bar_height)
        setBackgroundResource(R.drawable.widget_rounded_rect_background)
        backgroundTintList = ContextCompat.getColorStateList(context, R.color.rich_white)

        binding.clearBtn.setOnClickListener {
            searchButtonListener?.invoke()
        }

        binding.barcodeButton.setOnClickListener {
            barcodeSearchButtonListener?.invoke()
        }

        val queryText = binding.queryText
        queryText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // isNullOrBlank also covers whitespace: for "  " the clear button is hidden, for
                // "a" it is shown.
                binding.clearBtn.isVisible = !s.isNullOrBlank()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // Only the release of Back is handled: it hides the keyboard. The listener only observes
        // the key, so the press and all other keys pass on unchanged.
        queryText.setKeyPreImeListener { keyCode, event ->
            if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                (queryText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                    ?.hideSoftInputFromWindow(
                        queryText.windowToken,
                        InputMethodManager.HIDE_NOT_ALWAYS
                    )
            }
        }
        // Only the search action is consumed; returning false for other actions lets the field
        // handle them as it normally would.
        queryText.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                (v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                    ?.hideSoftInputFromWindow(
                        v.windowToken,
                        InputMethodManager.HIDE_NOT_ALWAYS
                    )
                // The keyboard is hidden before the search callback runs, so the callback sees the
                // keyboard already dismissed.
                searchButtonListener?.invoke()
                true
            } else {
                false
            }
        }
    }

    /**
     * This goes through the field's text watcher, so the clear button's visibility follows the new
     * text.
     */
    fun setText(text: String?) {
        binding.queryText.setText(text)
    }

    private fun setTextWithoutTriggeringListener(text: String) {
        binding.queryText.setTextWithoutTriggeringListener(text)
    }

    /**
     * Each call replaces any earlier focus listener on the query field.
     */
    fun setQueryFocusChangeListener(onQueryFocusChangeListener: ((Boolean) -> Unit)) {
        binding.queryText.setOnFocusChangeListener { _, hasFocus -> onQueryFocusChangeListener(hasFocus) }
    }

    fun setOnTextChangedListener(onTextChangedAction: (String) -> Unit) { binding.queryText.setOnTextChangedListener(onTextChangedAction) }

    /**
     * Applies the same size to both the field and the placeholder, so switching modes keeps the
     * text size.
     */
    fun setTextSize(value: Float) {
        binding.queryText.textSize = value
        binding.placeholder.textSize = value
    }

    fun setOnBarcodeSearchButtonListener(listener: () -> Unit) {
        barcodeSearchButtonListener = listener
    }

    fun setOnSearchButtonListener(listener: () -> Unit) {
        searchButtonListener = listener
    }

    fun setHintTextColor(@ColorInt color: Int) {
        binding.queryText.setHintTextColor(color)
        binding.placeholder.setHintTextColor(color)
    }

    fun setBackgroundImage(drawable: Drawable) {
        background = drawable
    }

    fun setSelection(index: Int) {
        binding.queryText.setSelection(index)
    }

    /**
     * Expects a View visibility constant such as View.VISIBLE or View.GONE.
     */
    fun setBarcodeVisible(value: Int) {
        binding.barcodeButton.visibility = value
    }

    fun setBarcodeIcon(barcode: Drawable) {
        binding.barcodeButton.setImageDrawable(barcode)
    }

    fun setSearchIconTint(@ColorInt tint: Int) {
        binding.searchIcon.setImageTintList(ColorStateList.valueOf(tint))
    }

    /**
     * Exactly one of queryText and placeholder is visible after this call.
     */
    fun setEditable(value: Boolean) {
        editable = value
        binding.queryText.isVisible = editable
        binding.placeholder.isVisible = !editable
    }

    fun setOnPlaceholderClickListener(onPlaceholderClickListener: () -> Unit) {
        // The listener is attached only if the bar is not editable at the time of the call.
        // Calling this while editable and later switching to the placeholder leaves the
        // placeholder without a listener.
        if (!editable) binding.placeholder.setOnClickListener { onPlaceholderClickListener() }
    }
}
