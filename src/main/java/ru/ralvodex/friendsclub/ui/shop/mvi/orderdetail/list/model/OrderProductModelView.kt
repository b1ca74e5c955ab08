/*
 * Draws one ordered product row in an Epoxy list, where the generated model pushes each @ModelProp
 * value into this view when binding it. Title, line total, per-item price and average weight go
 * straight into the inflated layout's text views, and Picasso loads the image. The count and price
 * strings are held in public fields instead of the layout.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.list.model

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.squareup.picasso.Picasso
import ru.ralvodex.friendsclub.domain.core.util.ResizeTransformation
import ru.ralvodex.friendsclub.ui.core.utils.nullIfBlank
import ru.ralvodex.friendsclub.ui.shop.mvi.R
import ru.ralvodex.friendsclub.ui.shop.mvi.databinding.ViewOrderDetailListItemModelBinding

@ModelView
internal class OrderProductModelView(context: Context) : ConstraintLayout(context, null, 0) {

    @JvmField val orderProductBinding: ViewOrderDetailListItemModelBinding

    @JvmField var priceWithCurrency: String? = null
    @JvmField var countWithUnit: String? = null

    init {
        // The background color and padding are fixed here, once per view instance rather than per
        // bound item.
        orderProductBinding = ViewOrderDetailListItemModelBinding.inflate(LayoutInflater.from(context), this)
        setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        val offset = resources.getDimensionPixelOffset(R.dimen.margin_large)
        val bottomOffset = resources.getDimensionPixelOffset(R.dimen.margin_extra_large)
        // Left and bottom padding use margin_extra_large, right padding uses margin_large, and top
        // padding is zero.
        setPadding(bottomOffset, 0, offset, bottomOffset)
    }

    @ModelProp
    fun setCountWithUnit(count: String) {
        countWithUnit = count
    }

    @ModelProp
    fun setPriceWithCurrency(price: String) {
        priceWithCurrency = price
    }

    @ModelProp
    fun setTitle(text: String?) {
        orderProductBinding.title.text = text
    }

    @ModelProp
    fun setTotal(total: String) {
        orderProductBinding.total.text = total
    }

    @ModelProp
    fun setPricePerItem(pricePerItemText: String) {
        orderProductBinding.pricePerItem.text = pricePerItemText
    }

    @ModelProp
    fun setImage(url: String?) {
        // Picasso shows the placeholder while loading, and for a null URL it sets only the
        // placeholder and starts no request. Loading into the same ImageView again replaces the
        // earlier request for it.
        Picasso.get()
            .load(url?.nullIfBlank())
            .transform(ResizeTransformation())
            .placeholder(R.drawable.product_image_placeholder)
            .into(orderProductBinding.image)
    }

    @ModelProp
    fun setAverageWeightPerPieceVisible(isVisible: Boolean) {
        // Visibility and text of the average weight are separate props, so the text can be set
        // while the view stays GONE.
        with(orderProductBinding.averageWeightPerPiece) {
            visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    @ModelProp
    fun setAverageWeightPerPiece(text: String?) {
        orderProductBinding.averageWeightPerPiece.text = text
    }

}
