/*
 * Routes a view click to one of many handlers, chosen by the integer kind given at construction,
 * so one listener class serves many unrelated screens. Each branch casts target and argument to
 * the types it expects. It then either pushes a pair of an event code and a payload into a
 * controller's relay, calls a controller method directly, or invokes a stored function. The kind
 * must match the objects passed in, because a mismatch only surfaces as a failed cast when the
 * click happens, not when the listener is built. Any kind outside 0 to 28 falls to the last
 * branch, which expects an address-suggestion callback.
 */
package app.dispatch

import android.view.View
import com.selsalix.ui_scan_and_go.step_two.SecondStepDraneVanController
import com.selsalix.ui_scan_and_go.step_two.models.PaymentMethodUi
import common.entities.ShippingAddressUi
import dialog.RatingBottomSheetDialog
import go.favorites.list.controller.GoFavoritesEpoxyController
import go.ordering.OrderCreationController
import go.ordering.OrderCreationScreen
import app.relay.RelayEvents as EventRelays
import ru.ralvodex.friendsclub.domain.entities.catalog.categories.simple.SimpleCategory
import ru.ralvodex.friendsclub.domain.entities.catalog.categories.sub.SubCategory
import ru.ralvodex.friendsclub.domain.entities.catalog.go.PromotionCategory
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.AddressSuggestDetails
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Customer
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ReplacementOption
import ru.ralvodex.friendsclub.domain.entities.tickets.TicketModel
import ru.ralvodex.friendsclub.domain.entities.wallet.Bank
import ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode.CardBarcodeController
import ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode.list.CardBarcodeEpoxyController
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.list.CardBarcodeTicketsController
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.list.ShowcaseShortEpoxyController
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages.TicketController
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages.TicketScreen
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.showcase.list.ShowcaseEpoxyController
import ru.ralvodex.friendsclub.ui.core.tickets.entities.PartnerTicketUi
import ru.ralvodex.friendsclub.ui.profile.mvi.account.members.views.MemberView
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.dialog.state.AlcoholAgeRestrictionDialogState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite.list.FavoritesEpoxyController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.list.GoCatalogEpoxyController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.list.models.GoMainCategoryModelView
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.category.list.GoCategoryListEpoxyController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.models.GoProductItemUi
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productlist.list.controller.GoProductListEpoxyController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productlist.list.models.GoCategoryTagCarousel
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.search.list.controllers.GoSearchEpoxyController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.CatalogController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.BannersEpoxyController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.promotion.BannerUi
import ru.ralvodex.friendsclub.ui.shop.mvi.orders.history.OrdersHistoryScreen
import ru.ralvodex.friendsclub.ui.shop.mvi.orders.history.list.OrdersHistoryEpoxyController
import ru.ralvodex.friendsclub.ui.shop.mvi.replacementoptions.list.ReplacementOptionsEpoxyController
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding.AccountBindingController
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding.AccountBindingScreen
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding.list.AccountBindingEpoxyController
import tickets.entities.Chip
import tickets.entities.ShowcaseUi

/**
 * [View.OnClickListener] that runs one of several click actions on [target] and [argument],
 * selected by [kind].
 */
class ClickDispatcher(val kind: Int, val target: Any?, val argument: Any?) : View.OnClickListener {

    /**
     * Only kinds 14 and 19 use the clicked view v, passing it on. Every other kind ignores which
     * view was clicked.
     */
    override fun onClick(v: View) {
        when (kind) {
            0 -> run {
                // Target is cast to a nullable type, so a null payment method is accepted here
                // rather than failing the cast.
                val paymentMethod = target as PaymentMethodUi?
                val controller = argument as SecondStepDraneVanController
                // When the payment method is null the click is dropped and no event is sent.
                if (paymentMethod != null) {
                    // The whole payment method object is sent as the payload, paired with its
                    // event code.
                    controller.events.accept(10034 to paymentMethod)
                }
            }
            1 -> {
                val controller = target as CardBarcodeController
                val ticket = argument as PartnerTicketUi
                val ticketId = ticket.id
                // Only the ticket's id is passed on, together with the code and the controller's
                // event relay, so receivers never see the rest of the ticket.
                EventRelays.send(2004, ticketId, controller.events)
            }
            2 -> {
                (target as CardBarcodeEpoxyController).eventsRelay.accept(
                    CardBarcodeEpoxyController.TICKET_CLICKED to
                    argument as TicketModel
                )
            }
            // The payload is itself a pair: the order id with false as its second member. The
            // receiver gets (EVENT_ITEM_CLICKED, (id, false)).
            3 -> {
                (target as OrdersHistoryEpoxyController).eventRelay.accept(
                    OrdersHistoryEpoxyController.EVENT_ITEM_CLICKED to
                    ((argument as OrdersHistoryScreen.OrderUi).id to false)
                )
            }
            // No relay is involved here; the controller method is called directly with the
            // product.
            4 -> {
                (target as FavoritesEpoxyController).onFavoriteClicked(
                    argument as ProductItem
                )
            }
            // Only the option's type goes out, so two options with the same type are
            // indistinguishable to the receiver.
            5 -> {
                (target as ReplacementOptionsEpoxyController).eventRelay.accept(
                    ReplacementOptionsEpoxyController.EVENT_REPLACEMENT_OPTION_SELECTED to
                    (argument as ReplacementOption).type
                )
            }
            6 -> {
                (target as GoCatalogEpoxyController).eventRelay.accept(
                    1018 to
                    argument as PromotionCategory
                )
            }
            7 -> {
                val modelView = target as GoMainCategoryModelView
                val category = argument as SubCategory
                // The listener is nullable. If none is set on the model view, the click does
                // nothing.
                modelView.subCategoryClickListener?.onClick(category)
            }
            8 -> run {
                (target as Function1<Any?, Any?>).invoke((argument as MemberView).member)
            }
            9 -> run {
                (target as GoCategoryListEpoxyController).eventRelay.accept(
                    GoCategoryListEpoxyController.EVENT_CATEGORY_SELECTED to
                    argument as SimpleCategory
                )
            }
            10 -> {
                (target as CardBarcodeTicketsController).eventRelay.accept(
                    CardBarcodeTicketsController.EVENT_CLICK to
                    argument as TicketModel
                )
            }
            // The event code here is the literal 5 rather than a named constant on the controller.
            11 -> {
                (target as ShowcaseShortEpoxyController).eventsRelay.accept(
                    5 to
                    argument as TicketScreen.ShowcaseShortItem
                )
            }
            12 -> {
                val controller = target as TicketController
                val ticket = argument as PartnerTicketUi
                val ticketId = ticket.id
                // Shares TicketController with kind 13 but uses a different code, so receivers can
                // tell a ticket id (16) from a showcase id (7).
                EventRelays.send(16, ticketId, controller.events)
            }
            13 -> {
                val controller = target as TicketController
                val showcase = argument as ShowcaseUi
                val showcaseId = showcase.id
                EventRelays.send(7, showcaseId, controller.events)
            }
            14 -> run {
                // Unlike most kinds, the item is the target and the controller is the argument.
                // The clicked view is forwarded as a third parameter.
                ShowcaseEpoxyController.onItemClick(
                    target as ShowcaseUi,
                    argument as ShowcaseEpoxyController,
                    v
                )
            }
            15 -> run {
                // The callback may be null; then the rating is read but nothing is invoked.
                val ratingCallback = target as Function1<Int, Any?>?
                val ratingDialog = argument as RatingBottomSheetDialog
                // The rating bar value is read at click time and truncated toward zero, so 3.5
                // stars becomes 3.
                ratingCallback?.invoke(ratingDialog.binding.ratingBar.rating.toInt())
            }
            // The product inside the UI item is forwarded, not the UI wrapper.
            16 -> {
                (target as GoProductListEpoxyController).eventRelay.accept(
                    GoProductListEpoxyController.EVENT_PRODUCT_CLICKED to
                    (argument as GoProductItemUi).product
                )
            }
            // Only the chip's id reaches the untyped function.
            17 -> {
                (target as Function1<Any?, Any?>)
                    .invoke((argument as Chip).id)
            }
            18 -> {
                val carousel = target as GoCategoryTagCarousel
                val category = argument as SimpleCategory
                // The carousel's listener is optional, so with no listener set the click is
                // ignored.
                carousel.categoryClickListener?.invoke(category)
            }
            // This controller also receives the clicked view, alongside the product item.
            19 -> {
                (target as GoFavoritesEpoxyController).onFavoriteClick(
                    argument as GoProductItemUi,
                    v
                )
            }
            // Uses the same event-name pattern as kind 9, but targets the search controller's
            // relay instead of the category list's.
            20 -> {
                (target as GoSearchEpoxyController).eventRelay.accept(
                    GoSearchEpoxyController.EVENT_CATEGORY_SELECTED to
                    argument as SimpleCategory
                )
            }
            21 -> run {
                val confirmAlcoholState = target as AlcoholAgeRestrictionDialogState
                val controller = argument as CatalogController
                // The code depends on the dialog type: 1012 when it is AgeRestriction and 1014 for
                // any other type. The payload is always Unit.
                EventRelays.sendUnit(
                    if (confirmAlcoholState.type != AlcoholAgeRestrictionDialogState.Type.AgeRestriction) 1014 else 1012,
                    Unit,
                    controller.events
                )
            }
            22 -> run {
                val controller = target as AccountBindingController
                val dialogState = argument as AccountBindingScreen.InformationDialogState
                // Only the dialog's type is forwarded.
                EventRelays.send(1016, dialogState.type, controller.events)
            }
            // Only the banner's id is sent, not the banner.
            23 -> run {
                (target as BannersEpoxyController).eventRelay.accept(
                    BannersEpoxyController.EVENT_BANNER_CLICKED to
                    (argument as BannerUi).id
                )
            }
            // The bank object is forwarded whole under code 1003.
            24 -> {
                (target as AccountBindingEpoxyController).eventRelay.accept(
                    1003 to
                    argument as Bank
                )
            }
            25 -> {
                val controller = target as OrderCreationController
                // This PaymentMethodUi comes from go.common and is a different type from the one
                // in kind 0, so the two kinds cannot swap arguments.
                val paymentMethod = argument as go.common.PaymentMethodUi
                controller.events.accept(1012 to paymentMethod)
            }
            26 -> {
                val controller = target as OrderCreationController
                val replacementOption = argument as OrderCreationScreen.ReplacementOptionUi
                // Kinds 25 to 27 share one controller and differ only by event code and payload
                // type.
                controller.events.accept(1008 to replacementOption)
            }
            27 -> {
                val controller = target as OrderCreationController
                val customer = argument as Customer
                controller.events.accept(1024 to customer)
            }
            28 -> run {
                val thisRef = target as Function1<ShippingAddressUi, Unit>
                with(thisRef) {
                    // The with block only scopes the invoke call, so the effect is a plain call of
                    // the function with the address.
                    invoke(argument as ShippingAddressUi)
                }
            }
            else -> run {
                // This fallback runs for every kind not matched above, including negative values.
                with(target as Function1<AddressSuggestDetails, Unit>) {
                    invoke(argument as AddressSuggestDetails)
                }
            }
        }
    }
}
