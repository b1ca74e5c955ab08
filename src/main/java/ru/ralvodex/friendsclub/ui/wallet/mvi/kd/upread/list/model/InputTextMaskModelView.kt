/*
 * Builds a form input cell for an Epoxy list. A code-created edit text sits inside an inflated
 * input layout, with an error line and an optional list of suggestions under it. Props arrive one
 * setter at a time: setMask picks the keyboard and allowed characters, setText writes the value
 * with the watcher locked, and setSuggestions creates or removes the nested list. The mask,
 * listeners and watcher are stored for outside readers; InputTextMaskValueListener reads input and
 * maskFilledListener. Paddings are read once from dimensions and reused whenever the text switches
 * between empty and non-empty.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.list.model

import app.rx.adapters2.EditorActionListener

import android.content.Context
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.google.android.material.textfield.TextInputEditText

import ru.ralvodex.friendsclub.ui.core.utils.MaskedLockableTextWatcher
import ru.ralvodex.friendsclub.ui.wallet.mvi.R
import ru.ralvodex.friendsclub.ui.wallet.mvi.databinding.ViewInputTextModelBinding
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.list.entities.Suggestion

@ModelView
class InputTextMaskModelView @JvmOverloads constructor(context: Context) : LinearLayout(context, null, DEFAULT_FLAGS) {

    val binding =
        ViewInputTextModelBinding.inflate(LayoutInflater.from(context), this)

    /**
     * JvmName renames the property setter so it does not clash on the JVM with the setMask(String)
     * prop method. The other renamed setters below avoid the same clash.
     */
    @set:JvmName("assignMask")
    var mask: String? = null
    @set:JvmName("assignTextChangedListener")
    var textChangedListener: ((String) -> Unit)? = null
    /**
     * InputTextMaskValueListener invokes it on each change it reports with a filled mask.
     */
    @JvmField
    var maskFilledListener: (() -> Unit)? = null
    /**
     * Assigned from outside. setText locks it around programmatic changes and skips locking while
     * it is null.
     */
    var watcher: MaskedLockableTextWatcher? = null
    @set:JvmName("assignFocusChangeListener")
    var focusChangeListener: OnFocusChangeListener? = null

    /**
     * Created in code with a generated id and added to the input layout in init. The keyboard
     * shows a Next action.
     */
    @JvmField
    val input = TextInputEditText(context).apply {
        id = View.generateViewId()
        setTextAppearance(R.style.TextAppearance_App_Headline2)
        background = null
        isFocusableInTouchMode = true
        isFocusable = true
        imeOptions = EditorInfo.IME_ACTION_NEXT
        setOnEditorActionListener(EditorActionListener(3))
    }

    var suggestionsView: EpoxyRecyclerView? = null
    /**
     * setHasSuggestions stores null as false.
     */
    var hasSuggestions = false

    val verticalPadding =
        resources.getDimensionPixelSize(R.dimen.form_input_padding_vertical)
    val horizontalPadding =
        resources.getDimensionPixelSize(R.dimen.form_input_padding_horizontal)

    companion object {
        private const val DEFAULT_FLAGS = 0

        private fun focusInput(view: InputTextMaskModelView) {
            view.input.requestFocus()
        }
    }

    init {
        // The input is not part of the inflated binding, so it must be added to the input layout
        // here.
        orientation = VERTICAL
        binding.inputLayout.addView(input)
    }

    private fun setInputType(mask: String) {
        // Если в маске есть буквы – текстовая клавиатура, иначе числовая
        val inputType = if (mask.contains('A')) {
            InputType.TYPE_CLASS_TEXT
        } else {
            InputType.TYPE_CLASS_NUMBER
        }
        input.setInputType(inputType)
    }

    private fun setKeyListener(mask: String) {
        // Если в маске есть буквы – ничего не задаем, иначе разрешаем
        // только цифры и символы маски
        if (mask.contains('A')) return

        // Drops brackets and the '0' and 'A' placeholders, keeping literal separators. For
        // "[00].[00]" this leaves ".", so the allowed set becomes "0123456789.".
        val maskWithoutSystemSymbols = buildString {
            for (symbol in mask) {
                if (symbol !in listOf('[', ']', '0', 'A')) append(symbol)
            }
        }
        val maskedKeyListener = DigitsKeyListener.getInstance(
            "0123456789" + maskWithoutSystemSymbols
        )
        input.setKeyListener(maskedKeyListener)
    }

    @ModelProp
    fun setError(error: String?) {
        val errorBackground =
            if (error != null) {
                R.drawable.shape_input_error_rounded_background
            } else {
                R.drawable.shape_input_rounded_background
            }
        binding.inputLayout.setBackgroundResource(errorBackground)

        // Only null hides the error line; an empty string keeps it visible with no text.
        binding.errorView.isVisible = error != null
        binding.errorView.text = error
    }

    @ModelProp
    fun setFocused(focused: Boolean?) {
        // Only true requests focus. False or null leaves the current focus unchanged.
        if (focused == true) {
            // Фокус запрашиваем отложенно, через очередь поля ввода
            input.post { focusInput(this) }
        }
    }

    @ModelProp
    fun setHasSuggestions(hasSuggestions: Boolean?) {
        this.hasSuggestions = hasSuggestions ?: false
    }

    @ModelProp
    fun setHintText(hint: String) {
        binding.inputLayout.hint = hint
    }

    @ModelProp
    fun setInputEnabled(isEnabled: Boolean) {
        input.isEnabled = isEnabled
    }

    @ModelProp
    fun setMask(mask: String) {
        // The order matters: setInputType installs its own key listener, which would replace the
        // digits filter if it ran second.
        setInputType(mask)
        setKeyListener(mask)

        this.mask = mask
    }

    @ModelProp
    fun setMaskFilledListener(maskFilledListener: (() -> Unit)?) {
        this.maskFilledListener = maskFilledListener
    }

    @ModelProp
    fun setSuggestions(suggestions: Pair<List<Suggestion>, (Suggestion) -> Unit>?) {
        // A non-null value creates the nested list once and rebuilds its models on every call.
        if (suggestions != null) {
            val (suggestionsList, onClick) = suggestions

            // Если рецикла нет – создаем новый
            if (suggestionsView == null) {
                suggestionsView = EpoxyRecyclerView(context).apply {
                    // Not focusable, so focus stays with the edit text.
                    isFocusable = false
                    isFocusableInTouchMode = false

                    id = View.generateViewId()
                    layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )

                    binding.inputLayout.addView(this)
                }
            }

            // withModels rebuilds the list's models from the current suggestions and click
            // callback.
            suggestionsView
                ?.withModels {
                    suggestionModels(suggestionsList, onClick)
                }
        } else {
            // Null removes the list, restores the normal background and drops the reference, so
            // the next non-null value builds a fresh list.
            binding.inputLayout.removeView(suggestionsView)
            binding.inputLayout.setBackgroundResource(R.drawable.shape_input_rounded_background)
            suggestionsView = null
        }
    }

    @CallbackProp
    fun setTextChangedListener(text: ((String) -> Unit)?) {
        this.textChangedListener = text
    }

    @TextProp fun setText(text: CharSequence?) {
        // Паддинг поля зависит от того, пуст ли текст
        if (text.isNullOrEmpty() && binding.inputLayout.paddingTop != 0) {
            binding.inputLayout.setPadding(
                horizontalPadding, 0, horizontalPadding, verticalPadding
            )
        }
        if (!text.isNullOrEmpty() && binding.inputLayout.paddingTop == 0) {
            binding.inputLayout.setPadding(
                horizontalPadding, verticalPadding, horizontalPadding, 0
            )
        }

        // Перед установкой нового значения в EditText – лочим вотчер
        if (input.text.toString() != text) {
            // Locking keeps the watcher from treating this programmatic change as user input.
            // Skipping equal text avoids resetting the cursor while the user types.
            watcher?.locked = true
            input.setText(text)
            watcher?.locked = false
        }
    }

    @ModelProp
    fun setFocusChangeListener(onFocusChangeListener: OnFocusChangeListener?) {
        this.focusChangeListener = onFocusChangeListener
    }
}
