/*
 * Builds a fixed-size card, used as an Epoxy model view, that shows one line of text and reports
 * taps anywhere on it. The layout is inflated in the binding initializer, which runs before the
 * init block, so the card's size and look are applied after its children exist. Epoxy then calls
 * the two annotated setters each time it binds the card.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card.list.model

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.google.android.material.textview.MaterialTextView
import ru.ralvodex.friendsclub.ui.card.mvi.R
import ru.ralvodex.friendsclub.ui.card.mvi.databinding.ViewYantaAllModelBinding

@ModelView
class YantaAllView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    /**
     * Inflates the layout into the card itself and throws a NullPointerException naming the
     * resource if icon, image or content is missing. Only content is kept in the binding; the two
     * images are checked but never set here.
     */
    private val binding: ViewYantaAllModelBinding = run {
        LayoutInflater.from(context).inflate(R.layout.view_yanta_all_model, this)
        ViewBindings.findChildViewById<AppCompatImageView>(this, R.id.icon)
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.icon)}")
        ViewBindings.findChildViewById<AppCompatImageView>(this, R.id.image)
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.image)}")
        val content = ViewBindings.findChildViewById<MaterialTextView>(this, R.id.content)
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.content)}")
        ViewYantaAllModelBinding(this, content)
    }

    init {
        // The size is in pixels, so the card stays 500 by 500 whatever the screen density or the
        // length of the text.
        layoutParams = FrameLayout.LayoutParams(500, 500)
        setCardBackgroundColor(ContextCompat.getColor(context, R.color.white))
        radius = resources.getDimension(R.dimen.ui_card_default_corner_radius)
        cardElevation = resources.getDimension(R.dimen.ui_card_default_elevation)
    }

    @ModelProp
    fun setContent(content: String) {
        binding.content.text = content
    }

    @CallbackProp
    fun setClickListener(listener: OnClickListener?) {
        setOnClickListener(listener)
    }

}
