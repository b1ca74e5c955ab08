/*
 * Epoxy @ModelView row that inflates a layout with one text view and displays a subtotal string in
 * it. Construction throws NullPointerException naming the ID if the view is missing. It then lays
 * children out horizontally, with one padding value on all four sides and a background resource.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.list.itemview

import android.annotation.SuppressLint
import android.content.Context
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.google.android.material.textview.MaterialTextView
import ru.ralvodex.friendsclub.ui.shop.mvi.R
import ru.ralvodex.friendsclub.ui.shop.mvi.databinding.ItemTotalPriceBinding

@SuppressLint("ViewConstructor")
@ModelView
internal class SubtotalItemView(context: Context) : LinearLayout(context) {
    private val binding: ItemTotalPriceBinding

    init {
        inflate(context, R.layout.item_total_price, this)
        val textView = ViewBindings.findChildViewById<MaterialTextView>(this, R.id.item_total_price_text)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(R.id.item_total_price_text))
            )
        binding = ItemTotalPriceBinding(this, textView)
        orientation = HORIZONTAL
        val padding = resources.getDimensionPixelOffset(2131165362)
        setPadding(padding, padding, padding, padding)
        setBackgroundResource(2131099719)
    }

    @ModelProp
    fun setSubtotal(subtotal: String) {
        // The string is shown exactly as given, with no formatting.
        binding.textView.text = subtotal
    }
}
