/*
 * Wraps a nested RecyclerView in a styled card and passes the PurchaseAmountProgressUi it receives
 * to its own PurchaseAmountProgressEpoxyController. The controller is created once per view and
 * attached to the recycler in init, before any data arrives. Every later setData call then drives
 * the inner list through that same controller.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.model

import android.content.Context
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import ru.ralvodex.friendsclub.ui.core.epoxy.decorator.MarginIgnoreDecorator
import ru.ralvodex.friendsclub.ui.core.items.Divider1ModelSecondaryColor_
import ru.ralvodex.friendsclub.ui.wallet.mvi.R
import ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.PurchaseAmountProgressEpoxyController
import ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.entity.PurchaseAmountProgressUi
import ru.ralvodex.friendsclub.ui.wallet.mvi.databinding.ModelPurchaseAmountProgressBinding

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class PurchaseAmountProgressView(context: Context) : CardView(context) {

    /**
     * Exposed as a plain Java field, so code outside the view can reach the inner controller
     * directly.
     */
    @JvmField
    val controller: PurchaseAmountProgressEpoxyController

    init {
        LayoutInflater.from(context).inflate(R.layout.model_purchase_amount_progress, this)
        val binding = ModelPurchaseAmountProgressBinding.bind(this)
        controller = PurchaseAmountProgressEpoxyController()

        cardElevation = resources.getDimension(R.dimen.margin_medium)
        radius = resources.getDimension(R.dimen.margin_normal)
        setCardBackgroundColor(ContextCompat.getColor(context, R.color.card_view_color))

        with(binding.recyclerView) {
            setController(controller)
            val spacing = resources.getDimensionPixelSize(R.dimen.margin_normal)
            // The decorator is given margin_normal as its spacing, together with the
            // Divider1ModelSecondaryColor_ model class.
            addItemDecoration(MarginIgnoreDecorator(spacing, Divider1ModelSecondaryColor_::class))
        }
    }

    @ModelProp
    fun setData(data: PurchaseAmountProgressUi) {
        controller.setData(data)
    }
}
