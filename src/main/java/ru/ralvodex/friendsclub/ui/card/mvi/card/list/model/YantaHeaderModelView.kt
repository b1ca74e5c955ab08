/*
 * Builds a horizontal row, used as an Epoxy model view, with a text label and an arrow image.
 * Epoxy sets the label's text and its click listener when it binds the row.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card.list.model

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBindings
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.google.android.material.textview.MaterialTextView
import ru.ralvodex.friendsclub.ui.card.mvi.R
import ru.ralvodex.friendsclub.ui.card.mvi.databinding.ViewYantaHeaderModelBinding

@ModelView
class YantaHeaderModelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {


    /**
     * Inflates into this row and throws a NullPointerException naming the text or arrow view if
     * either is missing. The arrow is only checked and keeps whatever the layout gives it.
     */
    private val binding: ViewYantaHeaderModelBinding = run {
        LayoutInflater.from(context).inflate(R.layout.view_yanta_header_model, this)
        val text = ViewBindings.findChildViewById<MaterialTextView>(this, R.id.text)
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.text)}")
        ViewBindings.findChildViewById<AppCompatImageView>(this, R.id.arrow)
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.arrow)}")
        ViewYantaHeaderModelBinding(this, text)
    }

    init {
        orientation = HORIZONTAL
    }

    @ModelProp
    fun setButtonText(text: String) {
        binding.text.text = text
    }

    @CallbackProp
    fun setButtonClickListener(clickListener: OnClickListener?) {
        // The listener goes on the label alone, so taps on the arrow or on the rest of the row are
        // not handled here.
        binding.text.setOnClickListener(clickListener)
    }
}
