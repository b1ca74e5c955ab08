/*
 * A horizontal Epoxy header row for the coupon list. The constructor inflates
 * `coupon_header_layout` into this `LinearLayout`, binds it and sets the main background. The two
 * props then control only the show-all control's click listener and its visibility. Both props go
 * through `binding`, which the constructor has already assigned.
 */
package ru.ralvodex.friendsclub.ui.core.tickets.model

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import ru.ralvodex.friendsclub.ui.core.R
import ru.ralvodex.friendsclub.ui.core.databinding.CouponHeaderLayoutBinding

@ModelView
class CouponHeaderModelView: LinearLayout{
    private val binding: CouponHeaderLayoutBinding
    @CallbackProp
    fun setOnShowAllListener(listener: View.OnClickListener?) {
        // The listener is attached to the show-all control only, not to the whole row.
        binding.ticketsShowAll.setOnClickListener(listener)
    }

    @ModelProp
    fun setVisibleTicketsShowAll(visible: Boolean) {
        // Hiding the control leaves its listener in place.
        binding.ticketsShowAll.isVisible = visible
    }

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.coupon_header_layout, this)
        binding = CouponHeaderLayoutBinding.bind(this)
        orientation = HORIZONTAL
        setBackgroundColor(ContextCompat.getColor(context, R.color.app_bg_main))
    }
}
