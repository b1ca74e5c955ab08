/*
 * Epoxy model view for a list row made of a title and an arrow icon. Epoxy sets the props on bind:
 * the expanded flag turns the icon, and one click listener serves both the text and the icon.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.main.list.model

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp

import ru.ralvodex.friendsclub.ui.wallet.mvi.databinding.ViewExpandableTitleBinding

@ModelView
class ExpandableTitleModelView @JvmOverloads constructor(
    context: Context
) : ConstraintLayout(context, null, 0) {

    /**
     * Inflates the row's layout into this view as its parent.
     */
    private val binding = ViewExpandableTitleBinding.inflate(LayoutInflater.from(context), this)

    @TextProp
    fun setTitle(title: CharSequence?) {
        binding.expandableTitleTextView.text = title
    }

    @ModelProp
    fun setExpanded(isExpanded: Boolean) {
        // Both branches set the rotation explicitly, so a recycled row never keeps the angle from
        // its previous binding; 180 degrees marks expanded, 0 collapsed.
        if (isExpanded) {
            binding.expandableTitleImageView.rotation = 180f
        } else {
            binding.expandableTitleImageView.rotation = 0f
        }
    }

    @ModelProp
    fun setClickListener(listener: View.OnClickListener?) {
        binding.expandableTitleTextView.setOnClickListener(listener)
        binding.expandableTitleImageView.setOnClickListener(listener)
    }
}
