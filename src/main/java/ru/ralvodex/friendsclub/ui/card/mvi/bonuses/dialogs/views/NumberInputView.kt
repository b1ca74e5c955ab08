/*
 * Shows a masked phone-number field with a tab row above it and reports user edits through two
 * settable callbacks. The layout is inflated and bound in init, so binding is ready right after
 * construction. setMask installs a MaskedTextChangedListener whose trimmed value goes to
 * maskedTextChangedListener. setNumber and setTabPosition change the widgets from code without
 * firing those callbacks: text is silenced by a lock flag, and tabs by detaching the internal
 * listener.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.bonuses.dialogs.views

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.tabs.TabLayout
import com.redmadrobot.inputmask.MaskedTextChangedListener
import kotlin.math.min
import ru.ralvodex.friendsclub.ui.card.mvi.R
import ru.ralvodex.friendsclub.ui.card.mvi.databinding.ViewNumberInputBinding

class NumberInputView : ConstraintLayout {

    val binding: ViewNumberInputBinding

    private val internalTabListener = InternalTabChangedListener(this)
    /**
     * Holds the mask listener currently attached to the input. It stays null until the first
     * setMask call, and setMask compares against it to skip redundant work.
     */
    private var maskListener: MaskedTextChangedListener? = null

    /**
     * Only its locked flag is read by the mask value listener, so setNumber can mute outgoing text
     * callbacks.
     */
    private val lockableTextListener = LockableTextChangedListener(this)

    constructor(context: Context) : super(context, null, 0)

    init {
        LayoutInflater.from(context).inflate(R.layout.view_number_input, this)
        binding = ViewNumberInputBinding.bind(this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        binding.tabLayout.addOnTabSelectedListener(internalTabListener)
    }

    var onTabChangedListener: ((tabPosition: Int) -> Unit)? = null
    /**
     * Receives the extracted value cut to the mask's literal length and whether the mask is
     * complete; it is not called for text set through setNumber.
     */
    var maskedTextChangedListener: ((phone: String, notComplete: Boolean) -> Unit)? = null

    private class LockableTextChangedListener(private val view: NumberInputView) :
        (String, Boolean) -> Unit {
        // Suppresses callbacks while the text is being set programmatically
        var locked = false

        override fun invoke(text: String, value: Boolean) {
            if (!locked) {
                view.maskedTextChangedListener?.invoke(text, value)
            }
        }
    }

    fun setMask(mask: String) {
        // Re-applying the same mask keeps the current text and listener instead of clearing the
        // input.
        if (mask == maskListener?.primaryFormat) {
            return
        }
        binding.input.removeTextChangedListener(maskListener)

        // Strips every character except plus, digits, parentheses, spaces and hyphens, so only the
        // mask's length matters. For example, "+7 ([000]) [000]-[00]-[00]" becomes "+7 (000)
        // 000-00-00", which is 18 characters.
        val noDigitsMask = "[^+0-9() -]".toRegex().replace(mask, "")
        val newListener = MaskedTextChangedListener(
            mask,
            binding.input,
            object : MaskedTextChangedListener.ValueListener {
                override fun onTextChanged(isComplete: Boolean, extractedValue: String, formattedValue: String, tailPlaceholder: String) {
                    // Caps the reported value at the stripped mask's length, e.g. 18 characters
                    // for the mask above.
                    val end = min(extractedValue.length, noDigitsMask.length)
                    val value = extractedValue.substring(0, end)
                    if (!lockableTextListener.locked) {
                        maskedTextChangedListener?.invoke(value, isComplete)
                    }
                }
            }
        )
        maskListener = newListener
        // Clearing happens while no listener is attached, so it triggers no callback and leaves no
        // text formatted for the old mask.
        binding.input.text.clear()
        binding.input.addTextChangedListener(newListener)
        binding.input.hint = newListener.placeholder()
    }

    fun setNumber(number: String) {
        // setText notifies text watchers synchronously, so the flag must be set before the call
        // and reset after it.
        lockableTextListener.locked = true
        binding.input.setText(number)
        lockableTextListener.locked = false
    }

    fun setTabPosition(position: Int) {
        val tabLayout = binding.tabLayout
        // Detaching first keeps a selection made from code from reaching onTabChangedListener.
        tabLayout.removeOnTabSelectedListener(internalTabListener)
        tabLayout.getTabAt(position)?.select()
        tabLayout.addOnTabSelectedListener(internalTabListener)
    }

    private class InternalTabChangedListener(private val view: NumberInputView) : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab?) {}

        override fun onTabUnselected(tab: TabLayout.Tab?) {}

        override fun onTabSelected(tab: TabLayout.Tab?) {
            // A null tab is reported as position 0.
            view.onTabChangedListener?.invoke(tab?.position ?: 0)
        }
    }

}
