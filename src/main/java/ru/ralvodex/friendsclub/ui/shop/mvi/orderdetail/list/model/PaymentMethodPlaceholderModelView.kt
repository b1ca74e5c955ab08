/*
 * Epoxy row view for a payment-method placeholder. It inflates its layout into this FrameLayout,
 * binds it and applies a minimum height from the core dimensions. Its single model prop wires a
 * click listener to the inner button.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.list.model

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedClickListener
import ru.ralvodex.friendsclub.ui.shop.mvi.R
import ru.ralvodex.friendsclub.ui.shop.mvi.databinding.ItemOrderPaymentMethodPlaceholderBinding

@ModelView
class PaymentMethodPlaceholderModelView @JvmOverloads constructor(
    context: Context,
    attributeset: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeset, defStyleAttr) {
    private val binding: ItemOrderPaymentMethodPlaceholderBinding

    init {
        inflate(context, R.layout.item_order_payment_method_placeholder, this)
        binding = ItemOrderPaymentMethodPlaceholderBinding.bind(this)
        minimumHeight = resources.getDimensionPixelOffset(
            ru.ralvodex.friendsclub.ui.core.R.dimen.order_item_payment_method_placeholder_min_height
        )
    }

    @ModelProp
    fun setClickListener(listener: KeyedClickListener?) {
        // A null listener clears the handler, so a recycled view does not keep one from a
        // previously bound model.
        binding.button.setOnClickListener(listener)
    }
}
