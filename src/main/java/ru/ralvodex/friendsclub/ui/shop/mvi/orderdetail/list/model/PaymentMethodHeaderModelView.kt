/*
 * Epoxy row view for the payment-method header in the order detail list. It inflates its layout
 * into itself and keeps the binding. It then exposes two model props that control the change
 * button. Epoxy calls these setters only after construction, so the binding already exists when
 * they run.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.list.model

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedClickListener
import ru.ralvodex.friendsclub.ui.shop.mvi.R
import ru.ralvodex.friendsclub.ui.shop.mvi.databinding.ItemOrderPaymentMethodHeaderBinding

@ModelView
class PaymentMethodHeaderModelView @JvmOverloads constructor(
    context: Context,
    attributeset: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeset, defStyleAttr) {
    private val binding: ItemOrderPaymentMethodHeaderBinding

    init {
        inflate(context, R.layout.item_order_payment_method_header, this)
        binding = ItemOrderPaymentMethodHeaderBinding.bind(this)
        // The minimum height comes from the shared core dimensions, so the row keeps at least that
        // height whatever its content.
        minimumHeight = resources.getDimensionPixelOffset(
            ru.ralvodex.friendsclub.ui.core.R.dimen.order_item_payment_method_header_min_height
        )
    }

    @ModelProp
    fun setChangeButtonListener(listener: KeyedClickListener?) {
        // Passing null removes the earlier handler, so a reused view does not keep another model's
        // listener.
        binding.changeBtn.setOnClickListener(listener)
    }

    @ModelProp
    fun setChangeButtonVisible(isVisible: Boolean) {
        binding.changeBtn.isVisible = isVisible
    }
}
