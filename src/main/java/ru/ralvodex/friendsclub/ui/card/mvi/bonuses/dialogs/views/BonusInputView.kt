/*
 * Amount entry step: an edit field whose changes reach textChangedListener through
 * BonusesTextChangedWatcher, plus a balance line whose text and color are set from outside.
 * setAmount writes a value into the field with the watcher detached, so values pushed back from
 * state do not return as new input events.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.bonuses.dialogs.views

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import ru.ralvodex.friendsclub.ui.card.mvi.databinding.ViewBonusInputBinding

class BonusInputView(context: Context) : LinearLayout(context) {

    companion object {
        const val INITIAL_VALUE = 0
    }

    private val textWatcher = BonusesTextChangedWatcher { text: String ->
        textChangedListener?.invoke(text)
    }
    var textChangedListener: ((String) -> Unit)? = null
    val binding: ViewBonusInputBinding

    init {
        binding = ViewBonusInputBinding.inflate(LayoutInflater.from(context), this)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        gravity = Gravity.CENTER
        orientation = LinearLayout.VERTICAL
        with(binding.amountInput) {
            addTextChangedListener(textWatcher)
            hint = INITIAL_VALUE.toString()
        }
    }

    fun setAmount(amount: String) {
        with(binding.amountInput) {
            removeTextChangedListener(textWatcher)
            // The cursor is restored, clamped to the new length; with the cursor at 6 and amount
            // "12" it goes to 2. Replacing '.' with ',' keeps the length, so amount.length matches
            // the field text.
            val selection = selectionEnd
            setText(amount.replace('.', ','))
            if (!text.isNullOrBlank()) {
                setSelection(
                    if (selection > amount.length) amount.length else selection
                )
            }
            // The input filter is installed on each call, after setText, and governs later edits
            // of the field.
            filters = arrayOf(
                BonusInputTextFilter()
            )
            addTextChangedListener(textWatcher)
        }
    }

    fun setBalanceString(balanceString: String) {
        binding.balance.text = balanceString
    }

    fun setBalanceTextColor(@ColorInt color: Int) {
        binding.balance.setTextColor(color)
    }

    fun setOnTextChangedListener(listener: ((String) -> Unit)?) {
        textChangedListener = listener
    }

    fun setTextColor(@ColorInt color: Int) {
        binding.amountInput.setTextColor(color)
    }
}
