/*
 * Lays out a numeric keypad with a backspace button and one action slot, and exposes taps as
 * RxJava streams. setActionButton and setActionLabel put one of the pre-inflated views into the
 * slot and set its text, and clearAction empties it. Digit, backspace and action taps reach
 * callers through the observables returned here.
 */
package ru.ralvodex.friendsclub.ui.core.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import com.jakewharton.rxbinding2.view.clicks
import io.reactivex.Observable
import ru.ralvodex.friendsclub.ui.core.databinding.NumericBoardViewBinding

/**
 * Numeric board view with action
 */
class NumericBoardView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val binding = NumericBoardViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Each view is inflated once with no parent and reused, so its text and click listeners stay
     * when it moves in and out of the action holder.
     */
    private val actionButton: View = LayoutInflater.from(context).inflate(2131558801, null)
    private val actionLabel: View = LayoutInflater.from(context).inflate(2131558803, null)
    private val actionSecondary: View = LayoutInflater.from(context).inflate(2131558802, null)

    /**
     * Reads the holder's first child. Writing removes every child, then adds the new view if it is
     * not null, so assigning null empties the slot.
     */
    private var actionView: View?
        get() = binding.numericBoardViewActionHolder.children.firstOrNull()
        set(value) {
            binding.numericBoardViewActionHolder.removeAllViews()
            value?.let(binding.numericBoardViewActionHolder::addView)
        }

    init {
        val leftPadding = resources.getDimensionPixelSize(2131166057)
        val rightPadding = resources.getDimensionPixelSize(2131166058)
        setPadding(
            leftPadding,
            resources.getDimensionPixelSize(2131166059),
            rightPadding,
            resources.getDimensionPixelSize(2131166056)
        )
    }

    fun actionClicks(): Observable<Unit> {
        // Subscribing installs a click listener on each view, whether or not it is attached, and a
        // tap on either one emits Unit.
        return Observable.mergeArray(
            actionButton.clicks(),
            actionSecondary.clicks(),
        )
    }

    fun backspaceClicks(): Observable<Unit> {
        return binding.numericBoardViewButtonBackspace.clicks()
    }

    fun clearAction() {
        actionView = null
    }

    fun digitClicks(): Observable<Int> {
        // Each button's clicks map to its own digit, so tapping button 7 emits 7. The ten streams
        // are merged into one.
        return Observable.merge(
            listOf(
                binding.numericBoardViewButton0.clicks().map { 0 },
                binding.numericBoardViewButton1.clicks().map { 1 },
                binding.numericBoardViewButton2.clicks().map { 2 },
                binding.numericBoardViewButton3.clicks().map { 3 },
                binding.numericBoardViewButton4.clicks().map { 4 },
                binding.numericBoardViewButton5.clicks().map { 5 },
                binding.numericBoardViewButton6.clicks().map { 6 },
                binding.numericBoardViewButton7.clicks().map { 7 },
                binding.numericBoardViewButton8.clicks().map { 8 },
                binding.numericBoardViewButton9.clicks().map { 9 },
            )
        )
    }

    fun setActionButton(text: CharSequence) {
        // The swap happens only when another view is in the slot, which avoids removing and
        // re-adding the same view.
        if (actionView != actionButton) {
            actionView = actionButton
        }

        actionButton.findViewById<TextView>(2131363182)!!.text = text
    }

    fun setActionImage(@DrawableRes imageRes: Int) {
        // Changes the backspace button's image, not any view in the action slot.
        binding.numericBoardViewButtonBackspace.setImageResource(imageRes)
    }

    fun setActionLabel(text: String) {
        if (actionView != actionLabel) {
            actionView = actionLabel
        }

        actionLabel.findViewById<TextView>(2131363184)!!.text = text
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        // Only direct children are updated. Views nested inside them keep their own enabled state.
        for (index in 0 until childCount) {
            getChildAt(index).isEnabled = enabled
        }
    }

    fun setBackspaceClickListener(l: OnClickListener) {
        // RxBinding's clicks() sets its own listener on this button, so this listener and
        // backspaceClicks() replace each other, and whichever is set last gets the taps.
        binding.numericBoardViewButtonBackspace.setOnClickListener(l)
    }

    fun setBackspaceVisibility(visible: Boolean) {
        binding.numericBoardViewButtonBackspace.isVisible = visible
    }
}
