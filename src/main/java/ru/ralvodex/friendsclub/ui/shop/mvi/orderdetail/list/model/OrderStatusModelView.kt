/*
 * Shows an order's number, creation date and time, and a colored status badge as one Epoxy list
 * item. setStatus first sets the badge's visibility, then fills in the number and date, and styles
 * the badge only when it is visible.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.list.model

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import ru.ralvodex.friendsclub.ui.shop.mvi.R
import ru.ralvodex.friendsclub.ui.shop.mvi.databinding.ItemOrderStatusBinding
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.entity.OrderComponentUi

@ModelView
internal class OrderStatusModelView(context: Context) : ConstraintLayout(context, null, 0) {

    private val orderStatusBinding: ItemOrderStatusBinding

    init {
        orderStatusBinding = ItemOrderStatusBinding.inflate(LayoutInflater.from(context), this)
        val offset = resources.getDimensionPixelOffset(R.dimen.margin_large)
        setPadding(offset, offset, offset, offset)
        // The badge shape is set once here, and setStatus changes only its tint for each status.
        orderStatusBinding.name.setBackgroundResource(R.drawable.bg_order_status)
    }

    @ModelProp
    fun setStatus(status: OrderComponentUi.Status) {
        val name = orderStatusBinding.name
        name.visibility = if (status.statusVisible) View.VISIBLE else View.GONE
        orderStatusBinding.number.text = status.number
        orderStatusBinding.createDateTime.text = status.createDateTime

        if (status.statusVisible) {
            // With no statusColor, the badge keeps the text color it already has.
            status.statusColor?.let { statusColor ->
                name.setTextColor(statusColor)
            }

            name.text = status.name
            // statusBackgroundColor must be non-null whenever statusVisible is true, since !!
            // throws otherwise.
            name.backgroundTintList = ColorStateList.valueOf(status.statusBackgroundColor!!)
        }

    }

}
