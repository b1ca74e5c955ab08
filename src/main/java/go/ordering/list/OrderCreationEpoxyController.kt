/*
 * Turns an order-creation ListState into an Epoxy list: address, recipient, replacement option,
 * comment, an optional package offer, payment method and order totals, each followed by a spacer.
 * TypedEpoxyController calls buildModels with each new state, and every row is rebuilt from that
 * state. No listener changes state here. Each one pushes a pair of an Events code and a payload
 * into eventRelay, so a subscriber must branch on the Int code and cast the Any payload to match
 * it.
 */
package go.ordering.list

import android.content.res.Resources
import android.view.View
import com.airbnb.epoxy.TypedEpoxyController
import com.jakewharton.rxrelay2.PublishRelay
import go.ordering.OrderCreationScreen
import go.ordering.list.model.goCommentInputView
import go.ordering.list.model.goShoppingCartInfoPlaceholderModelView
import go.ordering.list.model.orderCreationAddressModelView
import go.ordering.list.model.orderCreationPackageModelView
import go.ordering.list.model.orderCreationSelectableElementModelView
import go.shoppingcart.list.itemview.goShoppingCartInfoModelView
import ru.ralvodex.friendsclub.ui.core.views.blankSpaceModelView
import ru.ralvodex.friendsclub.ui.core.views.blankSpaceSecondaryModelView
import ru.ralvodex.friendsclub.ui.shop.mvi.R

/**
 * The relay and Resources are supplied by the caller; the controller only emits into the relay and
 * never subscribes to it.
 */
class OrderCreationEpoxyController(
  private val eventRelay: PublishRelay<Pair<Int, Any>>,
  private val requireResources: Resources
) :
  TypedEpoxyController<OrderCreationScreen.ListState>() {

  /**
   * Each model gets a fixed string id, which Epoxy uses to match rows between rebuilds, so ids
   * must stay unique within one build.
   */
  public override fun buildModels(listState: OrderCreationScreen.ListState) {
    // Address
    val addressState = listState.addressState
    orderCreationAddressModelView {
      id("address")
      loading(addressState.isLoading)
      address(addressState.address)
      flat(addressState.flat)
      entrance(addressState.entrance)
      floor(addressState.floor)
      // The view reports flat, entrance and floor after each edit; the address itself is not
      // edited here.
      listener { flat, entrance, floor -> onAddressEdited(flat, entrance, floor) }
    }
    blankSpaceModelView {
      id("address_space")
      heightResId(R.dimen.spacing_m)
    }

    // Recipient
    val recipientState = listState.recipientState
    // The recipient, replacement and payment rows share one selectable view type, told apart only
    // by id, contents and click handler.
    orderCreationSelectableElementModelView {
      id("recipient")
      title(recipientState.title)
      asteriskMark(true)
      hint(recipientState.hint)
      value(recipientState.value)
      buttonClickListener(View.OnClickListener { onRecipientClick(it) })
    }
    blankSpaceModelView {
      id("recipient_space")
      heightResId(R.dimen.spacing_m)
    }

    // Replacement option
    val replacementAndCommentState = listState.replacementAndCommentState
    orderCreationSelectableElementModelView {
      id("replacement")
      title(replacementAndCommentState.title)
      asteriskMark(true)
      hint(replacementAndCommentState.hint)
      // replacementOption is nullable, and with none chosen, value receives null.
      value(replacementAndCommentState.replacementOption?.description)
      buttonClickListener(View.OnClickListener { onReplacementClick(it) })
    }
    blankSpaceModelView {
      id("replacement_space")
      heightResId(R.dimen.spacing_sm)
    }

    // Comment
    goCommentInputView {
      id("comment")
      textChangedListener { onCommentChanged(it) }
    }
    blankSpaceModelView {
      id("comment_space")
      heightResId(R.dimen.spacing_m)
    }

    //Package product
    val packageState = listState.packageState
    // The package row and its spacer are added only when active is exactly "Y"; any other value,
    // such as "y" or "N", leaves both out.
    if (packageState.active == "Y") {
      orderCreationPackageModelView {
        id("package")
        bannerText(packageState.bannerText)
        packageImage(packageState.orderPackageProduct.url)
        packageName(packageState.orderPackageProduct.name)
        // Every dot in the price becomes a comma before it is put into the string resource, e.g.
        // "12.50" becomes "12,50".
        packagePrice(
            requireResources.getString(R.string.shopping_cart_product_price,
                packageState.orderPackageProduct.price.replace(".", ",")))
        minimalPackageState(packageState.minPackage)
        minimalPackageClickListener(
            View.OnClickListener {
              onPackageClick(it)
            })
        infoHintClickListener(
            View.OnClickListener {
              onPackageDetailsClick(it)
            })
      }
      blankSpaceModelView {
        id("package_space")
        heightResId(R.dimen.spacing_m)
      }
    }

    // Payment method
    val paymentMethodState = listState.paymentMethod
    orderCreationSelectableElementModelView {
      id("payment_method")
      title(paymentMethodState.title)
      asteriskMark(true)
      hint(paymentMethodState.hint)
      value(paymentMethodState.method?.name)
      // With no method selected, both value and the start icon receive null.
      logoDrawableStart(paymentMethodState.method?.previewIconRes)
      buttonClickListener(View.OnClickListener { onPaymentMethodClick(it) })
    }
    blankSpaceModelView {
      id("payment_space")
      heightResId(R.dimen.spacing_sm_plus)
    }

    val orderState = listState.orderInfoState
    // While totals load, a placeholder with a different id takes the place of the totals row, so
    // Epoxy treats them as separate models.
    if (orderState.isLoading) {
      goShoppingCartInfoPlaceholderModelView {
        id("order_info_placeholder")
      }
    } else {
      goShoppingCartInfoModelView {
        id("order_info")
        subtotal(orderState.price)
        productCount(orderState.productsCount)
        deliveryPrice(orderState.deliveryPrice)
        assemblyPrice(orderState.assemblyPrice)
        discount(orderState.totalDiscrount)
        total(orderState.totalPrice)
        mass(orderState.weight)
      }
    }
    // This spacer is added in both branches, so the list always ends with it.
    blankSpaceSecondaryModelView {
      id("order_info_bottom")
      heightResId_Int = R.dimen.spacing_three_xl
    }
  }

  /**
   * None of the click handlers reads its View argument.
   */
  private fun onReplacementClick(it: View) {
    eventRelay.accept(Events.REPLACEMENT_CLICK to Unit)
  }

  /**
   * Unlike the other clicks, this one carries true as its payload rather than Unit, so the
   * subscriber must cast it to Boolean.
   */
  private fun onPackageDetailsClick(it: View) {
    eventRelay.accept(Events.PACKAGE_DETAILS_CLICK to true)
  }

  private fun onPackageClick(it: View) {
    eventRelay.accept(Events.PACKAGE_CLICK to Unit)
  }

  private fun onPaymentMethodClick(it: View) {
    eventRelay.accept(Events.PAYMENT_METHOD_CLICK to Unit)
  }

  private fun onRecipientClick(v: View) {
    eventRelay.accept(Events.RECIPIENT_CLICK to Unit)
  }

  /**
   * Public, unlike the other handlers, so outside code can call it and emit the same event as an
   * edit in the view.
   */
  fun onAddressEdited(flat: String, entrance: String, floor: String) {
    // Payload is a Triple in the order flat, entrance, floor.
    eventRelay.accept(Events.ADDRESS_EDITED to Triple(flat, entrance, floor))
  }

  /**
   * The payload is the comment String passed in by the comment view's text listener.
   */
  private fun onCommentChanged(comment: String) {
    eventRelay.accept(Events.COMMENT_CHANGED to comment)
  }

  /**
   * Control events
   */
  object Events {
    /**
     * These Int codes form the first half of each relay pair and must stay distinct.
     * ADDRESS_EDITED is 1001 even though it is listed last.
     */
    const val RECIPIENT_CLICK = 1002
    const val REPLACEMENT_CLICK = 1003
    const val COMMENT_CHANGED = 1004
    const val PAYMENT_METHOD_CLICK = 1005
    const val ADDRESS_EDITED = 1001
    const val PACKAGE_CLICK = 1033
    const val PACKAGE_DETAILS_CLICK = 1034
  }
}
