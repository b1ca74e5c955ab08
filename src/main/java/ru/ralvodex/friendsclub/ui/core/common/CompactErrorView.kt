/*
 * Inflates a compact error layout into a vertical, centred LinearLayout that fills its parent. It
 * exposes the button and the title text view so callers can set the text and click handling
 * directly.
 */
package ru.ralvodex.friendsclub.ui.core.common

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.android.material.textview.MaterialTextView
import ru.ralvodex.friendsclub.ui.core.databinding.CompactErrorViewBinding

class CompactErrorView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs, 0) {

    val button: MaterialTextView
    val textView: MaterialTextView

    init {
        val binding =
            CompactErrorViewBinding.inflate(LayoutInflater.from(context), this)
        orientation = VERTICAL
        gravity = Gravity.CENTER
        // These params hold when the view is added in code without params, and an XML parent
        // replaces them during inflation.
        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        button = binding.compactErrorButton
        textView = binding.compactErrorTitle
    }
}
