/*
 * Shows one applied coupon with a delete button as an Epoxy list item. Tapping delete sends the
 * displayed coupon text, trimmed, to the delete listener, so the callback receives whatever
 * setCoupon last set rather than a separately stored value. The enabled prop dims the row and
 * toggles its views.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.list.itemview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import ru.ralvodex.friendsclub.ui.core.utils.setViewEnabled
import ru.ralvodex.friendsclub.ui.shop.mvi.R
import ru.ralvodex.friendsclub.ui.shop.mvi.databinding.ItemCouponBinding

@ModelView
class CouponItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Readable from outside but set only through setDeleteListener; while it is null, tapping
     * delete does nothing.
     */
    var deleteListener: ((String) -> Unit)? = null
        private set

    val binding = ItemCouponBinding.inflate(LayoutInflater.from(context), this)

    init {
        binding.deleteButton.setOnClickListener {
            deleteListener?.invoke(this@CouponItemView.binding.couponText.text?.toString().orEmpty().trim())
        }

        setBackgroundColor(ContextCompat.getColor(context,R.color.white))
    }

    @ModelProp
    fun setCoupon(coupon: String) {
        binding.couponText.text = coupon
    }

    @CallbackProp
    fun setDeleteListener(listener: ((String) -> Unit)?) {
        this.deleteListener = listener
    }

    @ModelProp
    fun setEnabledView(isEnabled: Boolean) = with(binding) {
        alpha = ResourcesCompat.getFloat(resources, if (isEnabled) R.dimen.alpha_enable_view else R.dimen.alpha_disable_view)
        root.setViewEnabled(isEnabled)
    }
}
