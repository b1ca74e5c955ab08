/*
 * Renders the price breakdown of an order as one Epoxy list item: the generated model calls
 * setPrice on bind, and setPrice copies seven values of OrderComponentUi.Price into the inflated
 * layout's text views.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.list.model

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import ru.ralvodex.friendsclub.ui.shop.mvi.databinding.ItemOrderPriceBinding
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.entity.OrderComponentUi

@ModelView
internal class OrderPriceModelView(context: Context) :
    ConstraintLayout(context, null, 0) {

    private val orderPriceBinding: ItemOrderPriceBinding

    init {
        // Inflating with this view as parent attaches the layout's views directly to this
        // ConstraintLayout.
        orderPriceBinding = ItemOrderPriceBinding.inflate(LayoutInflater.from(context), this)
    }

    @ModelProp
    fun setPrice(price: OrderComponentUi.Price) {
        // Each value is written as given, with no formatting or hiding, so an empty value leaves
        // its text view blank.
        orderPriceBinding.productCount.text = price.productCount
        orderPriceBinding.subTotal.text = price.subTotal
        orderPriceBinding.assemblyPrice.text = price.assemblyPrice
        orderPriceBinding.shippingTypeName.text = price.shippingTypeName
        orderPriceBinding.shippingPrice.text = price.shippingPrice
        orderPriceBinding.discount.text = price.discount
        orderPriceBinding.total.text = price.total
    }

}
