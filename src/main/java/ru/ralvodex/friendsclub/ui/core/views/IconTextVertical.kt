/*
 * Shows an icon and a text, given as resource ids, in an Epoxy item view. The constructor inflates
 * its layout into this view and pads all four sides with one dimension, and setVerticalPadding
 * later replaces only the top and bottom.
 */
package ru.ralvodex.friendsclub.ui.core.views

import android.content.Context
import android.view.LayoutInflater
import androidx.annotation.DimenRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import ru.ralvodex.friendsclub.ui.core.databinding.IconTextVerticalBinding

@ModelView class IconTextVertical(context: Context) : ConstraintLayout(context, null, 0) {
    private val binding = IconTextVerticalBinding.inflate(LayoutInflater.from(context), this)

    init {
        val defaultVerticalPadding = resources.getDimensionPixelSize(2131165387)
        setPadding(defaultVerticalPadding, defaultVerticalPadding, defaultVerticalPadding, defaultVerticalPadding)
    }

    @CallbackProp
    fun setClickListener(listener: (() -> Unit)?) {
        // A listener is always installed, so a null one still leaves the view clickable, with taps
        // doing nothing.
        setOnClickListener { listener?.invoke() }
    }

    @ModelProp
    fun setModel(model: IconTextVerticalModel) {
        binding.icon.setImageResource(model.iconId)
        binding.text.setText(model.textId)
    }

    @ModelProp
    fun setVerticalPadding(@DimenRes paddingResId: Int) {
        // toInt truncates the float, so 12.7 px becomes 12.
        val verticalPadding = resources.getDimension(paddingResId).toInt()
        setPadding(paddingLeft, verticalPadding, paddingRight, verticalPadding)
    }
}
