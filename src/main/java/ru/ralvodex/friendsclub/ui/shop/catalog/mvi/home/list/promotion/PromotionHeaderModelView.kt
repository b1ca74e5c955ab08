/*
 * A horizontal LinearLayout, used as an Epoxy model view, that inflates the promotion header
 * layout into itself and shows the label given through its required label property.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.promotion

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.R
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.ViewPromotionHeaderItemBinding

@ModelView
class PromotionHeaderModelView(context: Context) : LinearLayout(context) {
    @JvmField val binding: ViewPromotionHeaderItemBinding

    @ModelProp
    fun setLabel(label: String) {
        binding.label.text = label
    }

    init {
        orientation = HORIZONTAL
        // This layout is the root, so the header children are attached here before bind looks them
        // up by id. binding has no initializer, and setLabel depends on it being set in this
        // block.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.view_promotion_header_item, this)
        val viewBinding = ViewPromotionHeaderItemBinding.bind(view)
        binding = viewBinding
    }
}
