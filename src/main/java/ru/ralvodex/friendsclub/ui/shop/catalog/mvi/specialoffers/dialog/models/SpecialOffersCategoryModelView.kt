/*
 * A horizontal Epoxy row view for one category. It inflates its binding into itself and shows the
 * label and a product count that hides when empty. It swaps the checkbox drawable for the
 * non-online variant. The checked state and listener props are stored in plain fields.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.specialoffers.dialog.models

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedCheckedChangeListener
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.R
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.ViewSpecialOffersCategoryModelBinding

@ModelView
class SpecialOffersCategoryModelView @JvmOverloads constructor(
    context: Context
) : LinearLayout(context, null, 0) {

    val binding = ViewSpecialOffersCategoryModelBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.START or Gravity.CENTER_VERTICAL
        // Top and bottom padding share the estPadding19 value, the right padding uses
        // estPadding22, and the left padding is zero. Each float pixel value is truncated by
        // toInt.
        val estPadding19 = context.resources.getDimension(R.dimen.estPadding19).toInt()
        setPadding(0, estPadding19, context.resources.getDimension(R.dimen.estPadding22).toInt(), estPadding19)
    }

    @ModelProp
    fun setItemText(text: String) {
        binding.specialOffersCategoriesTitle.text = text
    }

    @ModelProp
    fun setIsSparOnline(isSparOnline: Boolean) {
        // Only false sets a drawable, so true leaves the title's current button drawable as it is.
        if (!isSparOnline) {
            binding.specialOffersCategoriesTitle.setButtonDrawable(R.drawable.ic_checkbox_spar_selector)
        }
    }

    @ModelProp
    fun setItemQuantity(itemQuantity: Int) {
        // A count of zero or less hides the view, but the text is still set. For example, 0 gives
        // GONE with the text "0".
        binding.specialOffersCategoriesQuantity.visibility = if (itemQuantity > 0) View.VISIBLE else View.GONE
        binding.specialOffersCategoriesQuantity.text = itemQuantity.toString()
    }

    @set:ModelProp
    var itemCheckedChangeListener: KeyedCheckedChangeListener? = null

    @set:ModelProp
    var checked: Boolean = false
}
