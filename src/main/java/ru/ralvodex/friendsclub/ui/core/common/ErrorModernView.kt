/*
 * Error view that inflates its binding into this ConstraintLayout and pads every side by the
 * content horizontal margin. Callers can set the title text and the button action.
 */
package ru.ralvodex.friendsclub.ui.core.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import ru.ralvodex.friendsclub.ui.core.R
import ru.ralvodex.friendsclub.ui.core.databinding.ErrorModernViewBinding

class ErrorModernView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

    /**
     * This is initialised before the init block, because property initialisers and init blocks run
     * in declaration order.
     */
    private val binding = ErrorModernViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        val padding = context.resources.getDimensionPixelOffset(R.dimen.contentMarginHorizontal)
        setPadding(padding, padding, padding, padding)
    }

    fun setButtonClickListener(listener: () -> Unit) {
        binding.errorModernViewButton.setOnClickListener { listener() }
    }

    fun setMessage(textRes: String?) {
        binding.errorModernViewTitle.text = textRes
    }
}
