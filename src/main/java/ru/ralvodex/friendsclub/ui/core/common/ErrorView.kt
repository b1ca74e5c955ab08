/*
 * Error view that inflates its binding into a ConstraintLayout filling the parent. It exposes the
 * button and title as plain TextViews for callers to set text and listeners.
 */
package ru.ralvodex.friendsclub.ui.core.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.ralvodex.friendsclub.ui.core.databinding.ErrorViewBinding

class ErrorView
@JvmOverloads
constructor(
        context: Context,
        attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

    val button: TextView
    val textView: TextView

    init {
        val binding = ErrorViewBinding.inflate(LayoutInflater.from(context), this)
        // These params are set after inflation, and an XML parent replaces them when it adds the
        // view.
        layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        button = binding.errorButton
        textView = binding.errorTitle
    }
}
