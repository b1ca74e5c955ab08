/*
 * Epoxy summary row for the cart totals. Every prop except mass arrives as a ready-made string.
 * Mass arrives as a Float and is formatted here before it is put into the mass_float string
 * resource.
 */
package go.shoppingcart.list.itemview

import android.content.Context
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import java.text.DecimalFormat

import ru.ralvodex.friendsclub.ui.core.utils.contextColor
import ru.ralvodex.friendsclub.ui.shop.mvi.R
import ru.ralvodex.friendsclub.ui.shop.mvi.databinding.GoViewShoppingCartInfoBinding

@com.airbnb.epoxy.ModelView
class GoShoppingCartInfoModelView : ConstraintLayout {

    private val binding =
        GoViewShoppingCartInfoBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Allows up to two decimals, adds no trailing zeros and uses no grouping, with the default
     * locale's decimal separator. For example, 2.0 shows as "2", 1234.5 as "1234.5", and 1.256
     * rounds to "1.26".
     */
    private val massFormat = DecimalFormat().apply {
        maximumFractionDigits = 2
        minimumFractionDigits = 0
        isGroupingUsed = false
    }

    /**
     * There is only a Context constructor, so this view is built in code and not inflated from XML
     * attributes.
     */
    constructor(context: Context) : super(context, null, 0)

    init {
        // The same dimension is used for both the top and the bottom padding.
        val marginTop = resources.getDimensionPixelSize(R.dimen.dimen_19)
        val sides = resources.getDimensionPixelSize(R.dimen.dimen_20)
        setPadding(sides, marginTop, sides, marginTop)
        setBackgroundColor(context.contextColor(R.color.color_track_night))
    }

    @com.airbnb.epoxy.ModelProp
    fun setProductCount(productCount: String) {
        binding.productCount.text = productCount
    }

    @com.airbnb.epoxy.ModelProp
    fun setSubtotal(subtotal: String) {
        binding.subtotal.text = subtotal
    }

    @com.airbnb.epoxy.ModelProp
    fun setDiscount(discount: String) {
        binding.discount.text = discount
    }

    @com.airbnb.epoxy.ModelProp
    fun setTotal(total: String) {
        binding.total.text = total
    }

    @com.airbnb.epoxy.ModelProp
    fun setMass(mass: Float) {
        binding.mass.text = resources.getString(R.string.mass_float, massFormat.format(mass))
    }

    @com.airbnb.epoxy.ModelProp
    fun setAssemblyPrice(assemblyPrice: String) {
        binding.assemblyPrice.text = assemblyPrice
    }

    @com.airbnb.epoxy.ModelProp
    fun setDeliveryPrice(deliveryPrice: String) {
        binding.deliveryPrice.text = deliveryPrice
    }
}
