/*
 * Confirmation code step: four code boxes and a keypad whose digit, backspace and action clicks
 * are exposed as observables for the dialog to subscribe to. The view does not store the code
 * itself. The code is pushed in through setCode, and the loading indicator and box enabled state
 * are switched by the other setters.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.bonuses.dialogs.views

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import io.reactivex.Observable
import ru.ralvodex.friendsclub.ui.card.mvi.databinding.ViewCodeInputBinding

class CodeInputView(context: Context) : ConstraintLayout(context) {

    val digitClicks: Observable<Char>
    val removeDigitClick: Observable<Unit>
    val resendSms: Observable<Unit>
    private val codeViews: Array<TextView>
    val binding: ViewCodeInputBinding

    init {
        binding = ViewCodeInputBinding.inflate(LayoutInflater.from(context), this)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        codeViews = arrayOf(binding.number1, binding.number2, binding.number3, binding.number4)
        // Each keypad digit n becomes the character '0' + n, so 7 is emitted as '7'.
        digitClicks = binding.keyboard.digitClicks().map { '0' + it }
        removeDigitClick = binding.keyboard.backspaceClicks()
        resendSms = binding.keyboard.actionClicks()
    }

    /**
     * Fills box i with the i-th character of the code and marks filled boxes as activated. "12"
     * shows 1, 2 and two empty boxes, null clears all four, and characters past the fourth are
     * ignored. Boxes are enabled once any digit is present but are never disabled here;
     * setNumericBoxEnabled does that.
     */
    fun setCode(currentCode: String?) {
        val currentCodeLength = currentCode?.length ?: 0
        codeViews.forEachIndexed { index, textView ->
            val text = if (currentCodeLength > index) currentCode?.get(index).toString() else ""
            textView.text = text
            textView.isActivated = text.isNotEmpty()
        }
        if (currentCodeLength > 0) {
            codeViews.forEach { it.isEnabled = true }
        }
    }

    fun setLoading(isLoading: Boolean) {
        with(binding) {
            // The loading indicator and the digit boxes take turns, so exactly one of them is
            // visible.
            loading.isVisible = isLoading
            numbersGroup.isGone = isLoading
        }
    }

    fun setNumericBoxEnabled(enabled: Boolean) {
        with(binding) {
            number1.isEnabled = enabled
            number2.isEnabled = enabled
            number3.isEnabled = enabled
            number4.isEnabled = enabled
        }
    }
}
