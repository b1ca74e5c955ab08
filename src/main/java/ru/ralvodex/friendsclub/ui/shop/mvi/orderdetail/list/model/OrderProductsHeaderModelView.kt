/*
 * Shows the collapsible header above the ordered products: the product count as formatted text, a
 * click listener on the whole row, and an expand icon turned to match the expanded state.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.list.model

import android.content.Context
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedClickListener
import ru.ralvodex.friendsclub.ui.shop.mvi.R
import ru.ralvodex.friendsclub.ui.shop.mvi.databinding.ViewOrderDetailHeaderModelBinding

@ModelView
internal class OrderProductsHeaderModelView(
    context: Context
) : LinearLayout(context, null, 0) {

    private val productsHeaderBinding: ViewOrderDetailHeaderModelBinding =
        ViewOrderDetailHeaderModelBinding.inflate(LayoutInflater.from(context), this)

    // Icon rotation in degrees for the collapsed and expanded states
    private val expandedRotations = mapOf(false to 0f, true to 180f)

    init {
        orientation = HORIZONTAL
    }

    @ModelProp
    fun setClickListener(listener: KeyedClickListener?) {
        setOnClickListener(listener)
    }

    @ModelProp
    fun setCount(count: Int) {
        // The count is converted to a string and inserted into the order_products_count resource.
        productsHeaderBinding.count.text = context.getString(R.string.order_products_count, count.toString())
    }

    @ModelProp
    fun setExpanded(expanded: Boolean) {
        // Animates from the icon's current angle to 0 degrees when collapsed or 180 when expanded,
        // over 100 ms at constant speed, so binding the same state again leaves the icon where it
        // is. For example, going from false to true turns the icon half a turn.
        productsHeaderBinding.expandIcon.animate()
            .rotation(expandedRotations[expanded] ?: 0f)
            .setDuration(100)
            .setInterpolator(LinearInterpolator())
            .start()
    }
}
