/*
 * Renders one button row as an Epoxy model view: init inflates the layout into this FrameLayout
 * and wraps the ProgressButton in a binding, and the setters then write the title, optional
 * background colour and click listener onto it.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.list.models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.viewbinding.ViewBindings
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import ru.ralvodex.friendsclub.ui.core.common.ProgressButton
import ru.ralvodex.friendsclub.ui.core.utils.contextColor
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.R
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.GoViewCategoryButtonModelBinding

@ModelView
class GoCategoryButtonModelView(
    context: Context
) : FrameLayout(context, null, 2130969638) {

    @ModelProp
    fun setBgColor(@ColorRes bgColor: Int?) {
        // A null colour leaves the current background in place, so a reused view keeps whatever
        // colour it was last given.
        bgColor?.let {
            setBackgroundColor(context.contextColor(it))
        }
    }

    @ModelProp
    fun setTitle(title: String) {
        binding.goButton.text = title
    }

    @CallbackProp
    fun setClickListener(clickListener: View.OnClickListener?) {
        // Passing null removes the click handler from the button.
        binding.goButton.setOnClickListener(clickListener)
    }

    @JvmField
    val binding: GoViewCategoryButtonModelBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.go_view_category_button_model, this)
        val goButton: ProgressButton = ViewBindings.findChildViewById(this, 2131362137)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131362137))
        binding = GoViewCategoryButtonModelBinding(this, goButton)
    }
}
