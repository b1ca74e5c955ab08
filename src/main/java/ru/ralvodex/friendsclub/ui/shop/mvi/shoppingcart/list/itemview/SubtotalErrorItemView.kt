/*
 * Epoxy @ModelView row that inflates a layout holding one text view and shows a message built
 * around a minimum sum. The constructor throws NullPointerException naming the ID if the text view
 * is missing. It then sets vertical orientation and applies horizontal and vertical padding from
 * two dimension resources.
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
import ru.ralvodex.friendsclub.ui.shop.mvi.databinding.ItemSubtotalErrorBinding

@SuppressLint("ViewConstructor")
@ModelView
internal class SubtotalErrorItemView(context: Context) : LinearLayout(context) {
    private val binding: ItemSubtotalErrorBinding

    init {
        inflate(context, R.layout.item_subtotal_error, this)
        val textView = ViewBindings.findChildViewById<MaterialTextView>(this, R.id.item_subtotal_error_text)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(R.id.item_subtotal_error_text))
            )
        binding = ItemSubtotalErrorBinding(this, textView)
        orientation = VERTICAL
        val paddingHorizontal = context.resources.getDimensionPixelOffset(2131165374)
        val paddingVertical = context.resources.getDimensionPixelOffset(2131165368)
        setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
    }

    @ModelProp
    fun setMinSum(sum: String) {
        // The sum fills the format argument of a string resource, and the whole text is replaced
        // on each call.
        val errorText = resources.getString(2131953445, sum)
        binding.textView.text = errorText
    }
}
