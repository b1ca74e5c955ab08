/*
 * An Epoxy-bound order card that fills its text, status badge, buttons and rating block from an
 * OrderUi. Epoxy calls the @ModelProp setters. setModel records the order id, and the button
 * handlers set up in init send that id to whichever listeners were last set. The rating area is in
 * one of three states, worked out from the build rating, the delivery rating and the estimation
 * type.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orders.history.list

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import ru.ralvodex.friendsclub.domain.entities.orders.OrderEstimationType
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingMethodType
import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedClickListener
import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedIdListener
import ru.ralvodex.friendsclub.ui.shop.mvi.R
import ru.ralvodex.friendsclub.ui.shop.mvi.databinding.ItemOrdersHistoryBinding
import ru.ralvodex.friendsclub.ui.shop.mvi.orders.history.OrdersHistoryScreen.OrderUi

@ModelView
class OrdersHistoryItemView(context: Context) : ConstraintLayout(context, null, 0) {

    /**
     * Holds the id of the last bound order. The button handlers read it with !!, so they throw if
     * clicked before setModel has run.
     */
    var modelId: Int? = null

    /**
     * Inflates the item layout with this view as the parent.
     */
    private val binding = ItemOrdersHistoryBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Read at click time rather than captured in init, so rebinding only has to swap the field.
     */
    @JvmField
    var cancelClickListener: KeyedIdListener? = null
    @JvmField
    var payClickListener: KeyedIdListener? = null
    @JvmField
    var evaluateClickListener: KeyedIdListener? = null

    /**
     * The handlers are set once here, and they throw if the matching listener is still null when a
     * button is clicked.
     */
    init {
        with(binding) {
            val margin = context.resources.getDimensionPixelOffset(R.dimen.item_fragment_default_padding)
            setPadding(
                margin,
                margin,
                margin,
                margin
            )
            isClickable = true
            itemOrdersHistoryStatus.setBackgroundResource(R.drawable.bg_orders_history_btn)
            setBackgroundResource(R.drawable.bg_orders_history_item)
            itemOrdersHistoryCancelBtn.setOnClickListener { cancelClickListener!!(modelId!!) }
            itemOrdersHistoryPayBtn.setOnClickListener { payClickListener!!(modelId!!) }
            itemOrdersHistoryEvaluateBtn.setOnClickListener { evaluateClickListener!!(modelId!!) }
        }
    }

    /**
     * Row taps go through the view's own click listener. isClickable is already set true in init.
     */
    @ModelProp
    fun setItemClickListener(listener: KeyedClickListener?) {
        setOnClickListener(listener)
    }

    @ModelProp
    fun setCancelClickListener(listener: KeyedIdListener?) {
        cancelClickListener = listener
    }

    @ModelProp
    fun setPayClickListener(listener: KeyedIdListener?) {
        payClickListener = listener
    }

    @ModelProp
    fun setEvaluateClickListener(listener: KeyedIdListener?) {
        evaluateClickListener = listener
    }

    /**
     * Fields are rewritten or hidden on every bind, because Epoxy reuses the same view for
     * different orders.
     */
    @ModelProp
    fun setModel(model: OrderUi) {
        modelId = model.id

        var deliveryRating = model.deliveryQuality
        var orderEstimationType = model.orderEstimationType
        var buildRating = model.buildQuality

        with(binding) {
            itemOrdersHistoryOrdersNumber.setText(model.number)
            itemOrdersHistoryDate.setText(model.createDateTime)

            // status and its title are shown or hidden together
            itemOrdersHistoryStatus.visibility = if (model.statusVisible) View.VISIBLE else View.GONE
            itemOrdersHistoryShippingStatusTitle.visibility = if (model.statusVisible) View.VISIBLE else View.GONE
            // When the status is visible, statusColor and statusBackgroundColor must both be
            // non-null, or !! throws.
            if (model.statusVisible) {
                itemOrdersHistoryStatus.setText(model.status)
                itemOrdersHistoryStatus.setTextColor(model.statusColor!!)
                itemOrdersHistoryStatus.backgroundTintList = ColorStateList.valueOf(model.statusBackgroundColor!!)
            }
            itemOrdersHistoryShippingAddress.setText(model.shippingAddress)
            itemOrdersHistoryShippingDatetime.setText(model.shippingDateTime)
            // The item count is formatted into a string resource rather than set as raw text.
            itemOrdersHistoryItemsLeft.text = getResources().getString(R.string.orders_history_item_items_count, model.itemsCount)
            itemOrdersHistoryTotal.setText(model.total)
            itemOrdersHistoryCancelBtn.text = getResources().getString(R.string.orders_history_item_cancel_btn)
            itemOrdersHistoryCancelBtn.setVisibility(if (model.cancelButtonVisible) View.VISIBLE else View.GONE)
            // While isLoading is true, the cancel button shows a progress state.
            itemOrdersHistoryCancelBtn.showProgress = model.isLoading
            itemOrdersHistoryPayBtn.setVisibility(if (model.isNotPaid) View.VISIBLE else View.GONE)

            // Type NONE always gives NONE. Otherwise a missing build rating gives ON_ESTIMATION,
            // even when a delivery rating exists. For example, build null and type DELIVERED give
            // ON_ESTIMATION, while build 4 and type DELIVERED give ESTIMATED.
            val estimationStatus =
                when {
                    buildRating == null && orderEstimationType != OrderEstimationType.NONE -> VisibilityStatus.ON_ESTIMATION
                    (buildRating != null || deliveryRating != null) && orderEstimationType != OrderEstimationType.NONE -> VisibilityStatus.ESTIMATED
                    else -> VisibilityStatus.NONE
                }
            when (estimationStatus) {
                VisibilityStatus.ESTIMATED -> {
                    itemOrdersHistoryLowerDivider.setVisibility(VISIBLE)
                    itemOrdersHistoryEvaluateBtn.setVisibility(GONE)
                    itemOrdersHistoryRatingView.setVisibility(VISIBLE)
                    // The build rating is shown whenever it is present.
                    var visibility = VISIBLE
                    if (buildRating != null) {
                        itemOrdersHistoryBuildRatingView.setVisibility(visibility)
                        itemOrdersHistoryBuildRating.setText(buildRating.toString())
                    } else {
                        itemOrdersHistoryBuildRatingView.setVisibility(GONE)
                    }
                    // The delivery rating appears only for the DELIVERED estimation type. For
                    // example, delivery 5 with another non-NONE type stays hidden. The return
                    // leaves setModel, which is safe because this branch is the last work the
                    // method does.
                    if (deliveryRating != null && orderEstimationType == OrderEstimationType.DELIVERED) {
                        itemOrdersHistoryDeliveryRatingView.setVisibility(VISIBLE)
                        itemOrdersHistoryDeliveryRating.setText(deliveryRating.toString())
                        return
                    }
                    itemOrdersHistoryDeliveryRatingView.setVisibility(GONE)
                }
                VisibilityStatus.NONE -> {
                    itemOrdersHistoryLowerDivider.setVisibility(GONE)
                    itemOrdersHistoryEvaluateBtn.setVisibility(GONE)
                    itemOrdersHistoryRatingView.setVisibility(GONE)
                }
                // The evaluate button text depends on shipping method. SELF gets the pickup
                // string, and every other method gets the delivery string.
                VisibilityStatus.ON_ESTIMATION -> {
                    itemOrdersHistoryLowerDivider.setVisibility(VISIBLE)
                    itemOrdersHistoryEvaluateBtn.setVisibility(VISIBLE)
                    itemOrdersHistoryRatingView.setVisibility(GONE)
                    val evaluateButtonText = when (model.shippingMethodType) {
                        ShippingMethodType.SELF -> resources.getString(R.string.orders_history_item_pickup_beneficiary)
                        else -> resources.getString(R.string.orders_history_item_deliver_beneficiary)
                    }
                    itemOrdersHistoryEvaluateBtn.text = evaluateButtonText
                }
            }
        }
    }
}
