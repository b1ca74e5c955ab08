/*
 * A product-unavailable panel that inflates its layout into itself and fills the panel with the
 * shop background colour. Callers set the title, description and main button label, and attach tap
 * handlers to the main and back buttons.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.R
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.ViewProductUnavailableBinding

class ProductUnavailableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {
    val binding: ViewProductUnavailableBinding

    init {
        // Passing this as the root attaches the inflated children to this view. The bind call on
        // the next line needs those children to already be in place.
        LayoutInflater.from(context).inflate(R.layout.view_product_unavailable, this)
        binding = ViewProductUnavailableBinding.bind(this)

        setBackgroundColor(ContextCompat.getColor(context, R.color.shop_view_backround))
    }

    fun setTitle(title: String) {
        binding.title.text = title
    }

    fun setDescription(description: String) {
        binding.description.text = description
    }

    fun setButtonText(text: String) {
        binding.mainButton.text = text
    }

    /**
     * Each call replaces any earlier listener on the main button.
     */
    fun setMainButtonClickListener(listener: View.OnClickListener) {
        binding.mainButton.setOnClickListener(listener)
    }

    fun setBackButtonClickListener(listener: View.OnClickListener) {
        binding.backButton.setOnClickListener(listener)
    }
}
