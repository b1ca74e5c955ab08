/*
 * Displays one selectable row as an Epoxy model view, with an icon, a title and an optional
 * description inside a bordered, padded ConstraintLayout. The init block inflates the row layout
 * into this view and keeps the three children, and the Epoxy setters then update those children on
 * each bind. setSelected replaces both the icon and the background, so the background set in init
 * is only the starting look.
 */
package ru.ralvodex.friendsclub.ui.core.views

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.google.android.material.textview.MaterialTextView
import ru.ralvodex.friendsclub.ui.core.R

@ModelView
class SelectableItemView @JvmOverloads constructor(
    context: Context,
) : ConstraintLayout(context, null, 0) {

    val icon: AppCompatImageView
    val title: MaterialTextView
    val description: MaterialTextView

    init {
        View.inflate(context, R.layout.selectable_item_layout, this)
        // The !! makes construction throw at once if selectable_item_layout lacks any of these
        // ids.
        icon = findViewById(R.id.icon)!!
        title = findViewById(R.id.title)!!
        description = findViewById(R.id.description)!!
        setBackgroundResource(R.drawable.bg_gray_light_stroke_with_border_radius_8)
        val padding = resources.getDimensionPixelSize(R.dimen.space_8)
        setPadding(padding, padding, padding, padding)
    }

    @CallbackProp
    fun setClickListener(listener: OnClickListener?) {
        setOnClickListener(listener)
    }

    @ModelProp
    fun setDescription(dsc: String?) {
        // Only null hides the description; an empty string keeps the view visible with no text.
        description.isVisible = dsc != null
        description.text = dsc
    }

    @ModelProp
    fun setSelected(isSelected: Boolean?) {
        // Null is a third state separate from false: null shows the disabled check icon, false
        // shows an empty circle, and both use the gray background, while true switches to the
        // green one.
        val (iconRes, bgRes) = when (isSelected) {
            true -> R.drawable.ic_check_green to R.drawable.bg_green_stroke_with_border_radius_8
            false -> R.drawable.ic_outline_circle to R.drawable.bg_gray_light_stroke_with_border_radius_8
            else -> R.drawable.ic_item_check_disabled to R.drawable.bg_gray_light_stroke_with_border_radius_8
        }
        icon.setImageResource(iconRes)
        setBackgroundResource(bgRes)
    }


    @ModelProp
    fun setTitle(ttl: String) {
        title.text = ttl
    }

}
