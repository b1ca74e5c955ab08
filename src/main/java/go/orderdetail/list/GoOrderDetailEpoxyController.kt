/*
 * Turns one ListState into an ordered list of Epoxy rows and reports row clicks as integer-coded
 * events. buildModels runs each time typed data is set and walks the state from top to bottom:
 * optional progress and evaluation rows, an optional payment selector, fixed info blocks, the
 * replacement option, a collapsible item list, a price summary and a repeat button. Click
 * listeners push Pair(code, Unit) into the shared eventRelay. A subscriber can therefore tell
 * clicks apart only by the codes defined in the companion object.
 */
package go.orderdetail.list

import android.view.View
import com.airbnb.epoxy.TypedEpoxyController
import com.jakewharton.rxrelay2.PublishRelay
import go.orderdetail.GoOrderDetailScreen.ListState
import go.orderdetail.GoOrderDetailScreen.OrderEvaluationState
import go.orderdetail.list.model.GoOrderDetailButtonModel_
import go.orderdetail.list.model.GoOrderDetailEvaluationBannerModel_
import go.orderdetail.list.model.GoOrderDetailEvaluationModel_
import go.orderdetail.list.model.GoOrderInfoBlockViewModel_
import go.orderdetail.list.model.GoOrderItemViewModel_
import go.orderdetail.list.model.GoOrderProgressViewModel_
import go.orderdetail.list.model.GoOrderReplacementOptionViewModel_
import go.orderdetail.list.model.GoOrderTitleViewModel_
import go.ordering.list.model.OrderCreationSelectableElementModelViewModel_
import go.shoppingcart.list.itemview.GoShoppingCartInfoModelViewModel_
import ru.ralvodex.friendsclub.ui.core.utils.nullIfBlank
import ru.ralvodex.friendsclub.ui.core.views.BlankSpaceModelViewModel_
import ru.ralvodex.friendsclub.ui.shop.mvi.R

/**
 * eventRelay comes from the caller and is only written to here. Every click listener built in
 * buildModels emits into it, so the owner must subscribe to it to receive any clicks.
 */
class GoOrderDetailEpoxyController(
    @JvmField val eventRelay: PublishRelay<Pair<Int, Any>>
) : TypedEpoxyController<ListState>() {

    override fun buildModels(listState: ListState?) {
        // A null state builds no models, so the list shows nothing.
        listState ?: return

        val orderItems = listState.orderItems
        val paymentMethod = listState.paymentMethod
        val orderDetails = listState.orderDetails
        val orderInfoState = listState.orderInfoState

        // Progress
        listState.orderProgress?.apply {
            // Ids are fixed strings so Epoxy can match rows across rebuilds. Each id must stay
            // unique within one build.
            GoOrderProgressViewModel_()
                .id("progress")
                .statusName(status)
                .statusDescription(description)
                .progress(progress)
                .addTo(this@GoOrderDetailEpoxyController)
        }

        // Evaluation
        listState.evaluationState?.apply {
            BlankSpaceModelViewModel_()
                .id("evaluation_space_top")
                .heightResId(R.dimen.spacing_m)
                .addTo(this@GoOrderDetailEpoxyController)
            // The top spacer above is added in both branches. BannerState therefore gets two
            // spacers stacked on top of each other.
            when (this) {
                is OrderEvaluationState.BannerState -> {
                    BlankSpaceModelViewModel_()
                        .id("order_evaluation_banner_space")
                        .heightResId(R.dimen.spacing_m)
                        .addTo(this@GoOrderDetailEpoxyController)

                    // The banner click is the only place that emits code 20
                    // (BUTTON_CLICK_EVENT_EVALUATE).
                    GoOrderDetailEvaluationBannerModel_()
                        .id("order_evaluation_banner")
                        .description(title)
                        .clickListener(View.OnClickListener { invokeEvent(eventRelay, BUTTON_CLICK_EVENT_EVALUATE) })
                        .addTo(this@GoOrderDetailEpoxyController)

                    BlankSpaceModelViewModel_()
                        .id("order_evaluation_banner_space_bottom")
                        .heightResId(R.dimen.spacing_xxs)
                        .addTo(this@GoOrderDetailEpoxyController)

                }
                is OrderEvaluationState.Evaluation -> {
                    GoOrderDetailEvaluationModel_()
                        .id("order_evaluation")
                        .apply {
                            assemblyRating(assemblyRating)
                            deliveryRating(deliveryRating)
                        }
                        .addTo(this@GoOrderDetailEpoxyController)
                }
            }
        }

        // Payment method
        BlankSpaceModelViewModel_()
            .id("payment_space_top")
            .heightResId(R.dimen.spacing_m)
            .addTo(this@GoOrderDetailEpoxyController)
        // When paymentSelectionVisible is false, the selector and its bottom spacer are both
        // skipped. The top spacer above is still added.
        if (listState.paymentSelectionVisible) {
        OrderCreationSelectableElementModelViewModel_()
                .id("payment_method")
                .title(paymentMethod.title)
                .hint(paymentMethod.hint)
                .value(paymentMethod.method?.name)
                .logoDrawableStart(paymentMethod.method?.previewIconRes)
                .buttonClickListener(View.OnClickListener { invokeEvent(eventRelay, BUTTON_CLICK_EVENT_PAYMENT) })
                .addTo(this@GoOrderDetailEpoxyController)
        BlankSpaceModelViewModel_()
            .id("payment_space_bottom")
            .heightResId(R.dimen.spacing_zoom)
            .addTo(this@GoOrderDetailEpoxyController)
        }

        // The toggle is hidden, expanded is always false and no listener is set, so this header is
        // a plain title.
        GoOrderTitleViewModel_()
            .id("title")
            .name(orderDetails.title)
            .toggleVisible(false)
            .expanded(false)
            .addTo(this@GoOrderDetailEpoxyController)

        GoOrderInfoBlockViewModel_()
            .id("recipient")
            .name(R.string.go_order_detail_recipient)
            .description(orderDetails.recipient)
            .iconRes(R.drawable.ic_gray_user)
            .addTo(this@GoOrderDetailEpoxyController)

        GoOrderInfoBlockViewModel_()
                .id("delivery_address")
                .name(R.string.go_order_detail_delivery_address)
                .description(orderDetails.address)
                .iconRes(R.drawable.ic_gray_marker)
                .addTo(this@GoOrderDetailEpoxyController)

        GoOrderInfoBlockViewModel_()
                .id("delivery_date")
                .name(R.string.go_order_detail_delivery_date)
                .description(orderDetails.date)
                .iconRes(R.drawable.ic_gray_date)
                .addTo(this@GoOrderDetailEpoxyController)

        // The comment row is added only when nullIfBlank returns a non-null value.
        orderDetails.comment.nullIfBlank()?.let {
            GoOrderInfoBlockViewModel_()
                    .id("comment")
                    .name(R.string.go_order_detail_comment)
                    .description(it)
                    .iconRes(R.drawable.ic_gray_comment)
                    .addTo(this@GoOrderDetailEpoxyController)
        }

        // Replacement option
        BlankSpaceModelViewModel_()
            .id("replacent_option_top_space")
            .heightResId(R.dimen.spacing_m)
            .addTo(this@GoOrderDetailEpoxyController)
        GoOrderReplacementOptionViewModel_()
                .id("replacement_option")
                .description(listState.replacementOption)
                .addTo(this@GoOrderDetailEpoxyController)
            // This spacer is not inside any condition, so it is always built, despite its
            // indentation.
            BlankSpaceModelViewModel_()
                    .id("replacent_option_bottom_space")
                .heightResId(R.dimen.spacing_zoom)
                .addTo(this@GoOrderDetailEpoxyController)

        // This header shows the expand toggle and its current state. Clicking it emits code 6, and
        // the item rows below appear only while orderItems.expanded is true in the bound state.
        GoOrderTitleViewModel_()
                .id("orders_title")
                .name(orderItems.title)
                .toggleVisible(true)
                .expanded(orderItems.expanded)
                .clickListener(View.OnClickListener { invokeEvent(eventRelay, BUTTON_CLICK_EVENT_ORDER_ITEMS) })
                .addTo(this@GoOrderDetailEpoxyController)

        if (orderItems.expanded) {
            // Each item's own id becomes its Epoxy id, so ids must be unique among items and must
            // not collide with the fixed ids in this build.
            orderItems.items.forEach {
                GoOrderItemViewModel_()
                        .id(it.id)
                        .title(it.name)
                        .quantity(it.quantity)
                        .totalPrice(it.total)
                        .image(it.image)
                        .addTo(this@GoOrderDetailEpoxyController)
            }
        }


        GoShoppingCartInfoModelViewModel_()
                .id("order_info")
                .apply {
                    subtotal(orderInfoState.price)
                    productCount(orderInfoState.productsCount)
                    deliveryPrice(orderInfoState.deliveryPrice)
                    assemblyPrice(orderInfoState.assemblyPrice)
                    discount(orderInfoState.totalDiscrount)
                    total(orderInfoState.totalPrice)
                    mass(orderInfoState.weight)
                }
                .addTo(this@GoOrderDetailEpoxyController)

        // loading follows isCloneInProgress. The click listener is attached either way and emits
        // code 3.
        GoOrderDetailButtonModel_()
                .id("repeat_button")
                .bgColor(R.color.go_blue)
                .clickListener(View.OnClickListener { invokeEvent(eventRelay, BUTTON_CLICK_EVENT_REPEAT) })
                .loading(listState.isCloneInProgress)
                .addTo(this@GoOrderDetailEpoxyController)
    }

    /**
     * These codes form the first element of each emitted pair. They must match the values the
     * relay's subscriber checks.
     */
    companion object {
        private const val BUTTON_CLICK_EVENT_REPEAT = 3

        private const val BUTTON_CLICK_EVENT_PAYMENT = 7

        private const val BUTTON_CLICK_EVENT_ORDER_ITEMS = 6

        private const val BUTTON_CLICK_EVENT_EVALUATE = 20

        /**
         * The payload is always Unit, so only the code carries information. PublishRelay delivers
         * only to subscribers present at the time of the click and keeps no replay.
         */
        private fun invokeEvent(eventRelay: PublishRelay<Pair<Int, Any>>, eventCode: Int) {
            eventRelay.accept(Pair(eventCode, Unit))
        }
    }

}
