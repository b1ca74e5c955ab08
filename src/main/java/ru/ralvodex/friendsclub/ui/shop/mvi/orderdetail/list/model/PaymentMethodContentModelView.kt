/*
 * Shows the selected payment method in the order details as one Epoxy list item. When the selected
 * method's type is PaymentMethod.Sbp, the icon and name group is hidden and the sbpPayHolder
 * layout is shown. For any other type it is the reverse.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.list.model

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethod
import ru.ralvodex.friendsclub.ui.shop.mvi.R
import ru.ralvodex.friendsclub.ui.shop.mvi.databinding.ItemOrderPaymentMethodChooserBinding
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.entity.PaymentMethodModelUi

@ModelView
internal class PaymentMethodContentModelView(context: Context) :
    ConstraintLayout(context, null, 0) {

    private val paymentMethodBinding: ItemOrderPaymentMethodChooserBinding

    init {
        paymentMethodBinding = ItemOrderPaymentMethodChooserBinding.inflate(LayoutInflater.from(context), this)
        // One margin_large offset is used as padding on all four sides.
        with(resources.getDimensionPixelOffset(R.dimen.margin_large)) {
            setPadding(this, this, this, this)
        }
    }

    @ModelProp
    fun setPaymentMethodModel(paymentMethod: PaymentMethodModelUi.Content) {
        val selected = paymentMethod.selected
        val isSbp = selected.type is PaymentMethod.Sbp
        with(paymentMethodBinding) {
            iconNameGroup.visibility = if (isSbp) View.GONE else View.VISIBLE
            // Icon and name are set for every type, including Sbp, where their group is hidden.
            icon.setImageResource(selected.previewIconRes)
            name.setText(selected.name)
            sbpPayHolder.root.visibility = if (isSbp) View.VISIBLE else View.GONE
        }
    }

}
