/*
 * Custom LinearLayout that inflates the bad-sale layout into itself, exposes its view binding, and
 * lets callers attach a click listener to the label.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.details.pager.models

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import ru.ralvodex.friendsclub.ui.sale.mvi.R
import ru.ralvodex.friendsclub.ui.sale.mvi.databinding.SaleDetailsBadSaleBinding

class BadSaleModelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs, 0) {

    /**
     * Inflating with this as root attaches the views here, so bind(this) finds them and binding is
     * ready after construction.
     */
    val binding: SaleDetailsBadSaleBinding = run {
        LayoutInflater.from(context).inflate(R.layout.sale_details_bad_sale, this)
        SaleDetailsBadSaleBinding.bind(this)
    }

    fun setOtherSalesListener(onClickListener: View.OnClickListener) {
        binding.label.setOnClickListener(onClickListener)
    }
}
