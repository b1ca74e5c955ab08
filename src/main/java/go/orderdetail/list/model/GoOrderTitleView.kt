/*
 * Epoxy row showing an order's name beside an optional toggle; each model prop writes one value
 * into the inflated binding, and expansion is shown by rotating the toggle, not by swapping its
 * image.
 */
package go.orderdetail.list.model

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import ru.ralvodex.friendsclub.ui.shop.mvi.R
import ru.ralvodex.friendsclub.ui.shop.mvi.databinding.GoOrderDetailTitleViewBinding

@ModelView
class GoOrderTitleView(context: Context) : LinearLayoutCompat(context) {
    @JvmField
    val binding =
        GoOrderDetailTitleViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Rows get equal top and bottom padding from a dimension resource, keeping spacing out of the
     * models.
     */
    init {
        val verticalPadding = resources.getDimensionPixelSize(R.dimen.go_orders_item_vertical_spacing)
        orientation = LinearLayoutCompat.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setPadding(0, verticalPadding, 0, verticalPadding)
    }

    @ModelProp
    fun setClickListener(listener: View.OnClickListener?) {
        setOnClickListener(listener)
    }

    @ModelProp
    fun setExpanded(isExpanded: Boolean) {
        // Rotation is set absolutely, not added, so rebinding the same state leaves the icon
        // unchanged.
        binding.toggle.rotation = if (isExpanded) 180f else 0f
    }

    @ModelProp
    fun setName(name: String) {
        binding.billName.text = name
    }

    @ModelProp
    fun setToggleVisible(isToggleVisible: Boolean) {
        with(binding.toggle) {
            visibility = if (isToggleVisible) View.VISIBLE else View.GONE
        }
    }
}
