/*
 * Builds the order-detail screen's Epoxy models from a list of UI components. It emits one section
 * per component in list order, with a thick divider between neighbouring sections. Each component
 * subtype maps to one private add method. The product list adds its rows only while expanded, and
 * shipping info is wrapped in a single vertical list container. Clicks never change state here:
 * they only push (code, payload) pairs into the eventRelay passed in by the owner, which decides
 * how to react.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.list

import com.airbnb.epoxy.TypedEpoxyController
import com.jakewharton.rxrelay2.PublishRelay
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedClickListener
import ru.ralvodex.friendsclub.ui.core.epoxy.model.EpoxyVerticalListBuilder
import ru.ralvodex.friendsclub.ui.core.items.Divider1Model_
import ru.ralvodex.friendsclub.ui.core.items.Divider8Model_
import ru.ralvodex.friendsclub.ui.core.items.EvaluationBannerModel_
import ru.ralvodex.friendsclub.ui.core.items.TextWithTitleModelViewModel_
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.entity.OrderComponentUi
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.entity.PaymentMethodModelUi
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.list.model.OrderPriceModelViewModel_
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.list.model.OrderProductModelViewModel_
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.list.model.OrderProductsHeaderModelViewModel_
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.list.model.OrderRepeatModelViewModel_
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.list.model.OrderStatusModelViewModel_
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.list.model.PaymentMethodContentModelViewModel_
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.list.model.PaymentMethodHeaderModelViewModel_
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.list.model.PaymentMethodPlaceholderModelViewModel_

// Click events are emitted as (event code, payload) pairs
class OrdersDetailEpoxyController(@JvmField val eventRelay: PublishRelay<Pair<Int, Any>>)
  : TypedEpoxyController<List<OrderComponentUi>>() {

  override fun buildModels(components: List<OrderComponentUi>?) {
    // With no data, lastIndex falls back to 0, but the loop then runs zero times. For three
    // components lastIndex is 2, so dividers follow indexes 0 and 1 only.
    val lastIndex = components?.lastIndex ?: 0
    components?.forEachIndexed { index, component ->
      when (component) {
        is OrderComponentUi.RepeatOrder -> addRepeatOrder(component)
        is OrderComponentUi.Status -> addStatus(component)
        is OrderComponentUi.ProductList -> addProducts(component)
        is OrderComponentUi.ShippingInfo -> addAdditionalInfo(component)
        is OrderComponentUi.PaymentMethod -> addPaymentMethod(component)
        is OrderComponentUi.Price -> addPrice(component)
        is OrderComponentUi.Evaluation -> addEvaluation(component)
      }
      // These divider ids are keyed by position, and their prefix differs from the product
      // dividers' divider_small_ ids, so the two kinds never share an id.
      if (index < lastIndex) {
        Divider8Model_()
            .id("divider_$index")
            .addTo(this)
      }
    }
  }

  private fun addRepeatOrder(component: OrderComponentUi.RepeatOrder) {
    // A single row keyed by componentType, with the progress and enabled flags taken straight from
    // the component.
    OrderRepeatModelViewModel_()
        .id(component.componentType)
        .showProgress(component.isProgress)
        .buttonEnabled(component.isEnabled)
        .buttonClickListener(KeyedClickListener(component.componentType) {
          // Emits code 2003 with Unit as payload; whoever subscribes to the relay handles it.
          eventRelay.accept(2003 to Unit)
        })
        .addTo(this)
  }

  private fun addStatus(component: OrderComponentUi.Status) {
    // The whole Status component is handed to the model rather than individual fields, as addPrice
    // does with Price.
    OrderStatusModelViewModel_()
        .id(component.componentType)
        .status(component)
        .addTo(this)
  }

  private fun addProducts(component: OrderComponentUi.ProductList) {
    val componentType = component.componentType
    val products = component.products
    // The header shows productCount and the expand state. Tapping it only emits code 2002; this
    // controller never toggles isExpanded itself.
    OrderProductsHeaderModelViewModel_()
        .id(componentType)
        .count(component.productCount)
        .expanded(component.isExpanded)
        .clickListener(KeyedClickListener(component.componentType) {
          eventRelay.accept(2002 to Unit)
        })
        .addTo(this)

    // A collapsed list shows only the header. Product rows are keyed by product.id.
    if (component.isExpanded) {
      val lastIndex = products.lastIndex
      products.forEachIndexed { index, product ->
        OrderProductModelViewModel_()
            .id(product.id)
            .title(product.title)
            .image(product.image)
            .averageWeightPerPieceVisible(product.isAverageWeightPerPieceVisible)
            .averageWeightPerPiece(product.averageWeightPerPiece)
            .countWithUnit(product.quantityWithUnit)
            .priceWithCurrency(product.priceWithCurrency)
            .total(product.totalWithCurrency)
            .pricePerItem(product.priceWithSelectedUnit)
            .addTo(this)

        // Thin dividers go only between products, so none trails the last row, and a single
        // product gets no divider at all.
        if (index < lastIndex) {
          Divider1Model_()
              .id("divider_small_$index")
              .addTo(this)
        }
      }
    }
  }

  private fun addAdditionalInfo(component: OrderComponentUi.ShippingInfo) {
    // With no items nothing is added, not even the container.
    if (component.items.isNotEmpty()) {
      val builder = EpoxyVerticalListBuilder()
      builder.verticalListModel.id(component.componentType)
      // Every row, the last included, is followed by a thin divider. Ids combine componentType
      // with the row index so that rows stay distinct inside the container.
      component.items.forEachIndexed { index, item ->
        builder.add(
            TextWithTitleModelViewModel_()
                .id("${component.componentType}_item_$index")
                .titleText(item.title)
                .valueText(item.value)
        )
        builder.add(
            Divider1Model_()
                .id("${component.componentType}_divider_$index")
        )
      }
      // The filled container, whose id was set above, goes in as one model holding all the rows.
      add(builder.verticalListModel)
    }
  }

  private fun addPaymentMethod(component: OrderComponentUi.PaymentMethod) {
    val paymentModel = component.model
    val header = PaymentMethodHeaderModelViewModel_()
        .id("${component.componentType}_header")
    // The change button is visible only for Content. Empty instead gets a clickable placeholder,
    // and both paths emit code 2001 with the current payment model as payload.
    val isContent = paymentModel is PaymentMethodModelUi.Content
    header
        .changeButtonVisible(isContent)
        .changeButtonListener(KeyedClickListener(paymentModel) {
          eventRelay.accept(2001 to paymentModel)
        })
        .addTo(this)

    // Exactly one body model follows the header: a placeholder for Empty, or the content row
    // carrying the whole payment model.
    when (paymentModel) {
      is PaymentMethodModelUi.Empty -> PaymentMethodPlaceholderModelViewModel_()
          .id("${component.componentType}_placeholder")
          .clickListener(KeyedClickListener(paymentModel) {
            eventRelay.accept(2001 to paymentModel)
          })
          .addTo(this)
      is PaymentMethodModelUi.Content -> PaymentMethodContentModelViewModel_()
          .id("${component.componentType}_content")
          .paymentMethodModel(paymentModel)
          .addTo(this)
    }
  }

  private fun addPrice(component: OrderComponentUi.Price) {
    OrderPriceModelViewModel_()
        .id(component.componentType)
        .price(component)
        .addTo(this)
  }

  /**
   * Tapping the banner emits code 2004 in either layout chosen below.
   */
  private fun addEvaluation(component: OrderComponentUi.Evaluation) {
    EvaluationBannerModel_()
        .id("${component.componentType}_evaluation_banner")
        .apply {
          // The ratings layout is used when at least one of the two ratings is set, so one slot
          // may receive null. With buildQuality 4 and deliveryQuality null, the first slot shows 4
          // and the second gets null.
          if (component.evaluation?.deliveryQuality != null ||
              component.evaluation?.buildQuality != null) {
            firstEvaluationIcon(R.drawable.ic_quality_evaluation)
            firstEvaluation(component.evaluation?.buildQuality)
            firstEvaluationName(R.string.order_details_evaluation_quality_title)
            secondEvaluationIcon(R.drawable.ic_delivery_evaluation)
            secondEvaluation(component.evaluation?.deliveryQuality)
            secondEvaluationName(R.string.order_details_evaluation_delivery_title)
          } else {
            // With neither rating set, the banner shows only text, and the string resource depends
            // on orderIsDelivered.
            this.bannerText = (
                if (component.orderIsDelivered)
                  R.string.order_details_evaluation_or_repeat_title
                else
                  R.string.order_details_evaluation_title)
          }
        }
        .bannerOnClickListener { _ ->
          eventRelay.accept(2004 to Unit)
        }
        .addTo(this)
  }

  companion object {
    /**
     * Adds each shipping-info row to [builder] as a title and value item followed by a divider, the
     * rows that addAdditionalInfo puts in its vertical list.
     */
    @JvmStatic
    fun buildShippingInfo(component: OrderComponentUi.ShippingInfo, builder: EpoxyVerticalListBuilder) {
      // Ids follow the same componentType_item_N and componentType_divider_N pattern as
      // addAdditionalInfo, so models built here match those built there, including the divider
      // after the last row.
      component.items.forEachIndexed { index, item ->
        builder.add(
            TextWithTitleModelViewModel_()
                .id("${component.componentType}_item_$index")
                .titleText(item.title)
                .valueText(item.value)
        )
        builder.add(
            Divider1Model_()
                .id("${component.componentType}_divider_$index")
        )
      }
    }
  }
}
