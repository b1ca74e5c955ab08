/*
 * Placeholder block built from an inflated layout with a title, an icon above the title, a
 * description and a button, and each setter writes one part through the view binding. The String
 * setters for the button and the description also hide that part when the text is null or blank.
 * The resource-id setters only set text and leave visibility as the last call left it.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.tickets.list.model

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import ru.ralvodex.friendsclub.ui.card.mvi.databinding.LayoutTicketPlaceholderBinding

class PlaceholderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        ConstraintLayout(context, attrs, 0) {

    /**
     * Inflating with this as the root attaches the layout's views under this ConstraintLayout
     * during construction.
     */
    private val binding = LayoutTicketPlaceholderBinding.inflate(LayoutInflater.from(context), this)

    fun setButton(text: String?, listener: View.OnClickListener) = with(binding) {
        placeholderButton.isVisible = !text.isNullOrBlank()
        placeholderButton.text = text
        placeholderButton.setOnClickListener(listener)
    }

    fun setDescription(description: String?) = with(binding) {
        placeholderDescription.isVisible = !description.isNullOrBlank()
        placeholderDescription.text = description
    }

    /**
     * Puts the icon in the title's top compound slot, and the zeros leave the other sides empty.
     */
    fun setPlaceholderDrawable(@DrawableRes drawable: Int) = with(binding) {
        placeholderTitle.setCompoundDrawablesWithIntrinsicBounds(0, drawable, 0, 0)
    }

    fun setTitle(title: String) = with(binding) {
        placeholderTitle.text = title
    }

    fun setTitle(@StringRes title: Int) = with(binding) {
        placeholderTitle.setText(title)
    }

    fun setDescription(@StringRes description: Int) = with(binding) {
        placeholderDescription.setText(description)
    }
}
