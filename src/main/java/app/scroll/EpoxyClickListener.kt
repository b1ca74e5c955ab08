/*
 * Handles clicks with one listener class that branches on an integer id fixed at construction.
 * Each branch casts the held target and argument to the types that id expects, then forwards the
 * click. Most ids push an (event code, payload) pair into a controller's relay, so that a
 * presenter can pick it out by code. Other ids invoke a stored lambda, call a controller method
 * with the clicked view, or build and show a dialog. Every cast is unchecked, so a target or
 * argument that does not fit its id throws ClassCastException only when the item is clicked.
 */
package app.scroll

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.view.View
import app.dismiss.EmptyDismissListener
import app.relay.dispatchEvent
import app.relay.acceptEvent
import com.google.android.material.snackbar.Snackbar
import go.shoppingcart.list.itemview.GoCouponModelView
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.domain.entities.catalog.categories.simple.SimpleCategory
import ru.ralvodex.friendsclub.domain.entities.catalog.categories.sub.SubCategory
import ru.ralvodex.friendsclub.domain.entities.sale.Backdrop
import ru.ralvodex.friendsclub.domain.entities.sale.Sale
import ru.ralvodex.friendsclub.domain.entities.tickets.GameModel
import ru.ralvodex.friendsclub.domain.entities.tickets.TicketModel
import ru.ralvodex.friendsclub.domain.entities.wallet.Bank
import ru.ralvodex.friendsclub.domain.entities.wallet.Operation
import ru.ralvodex.friendsclub.domain.entities.wallet.RegistrationProgress
import ru.ralvodex.friendsclub.ui.core.tickets.BarcodeDialog
import ru.ralvodex.friendsclub.ui.gaming.mvi.home.list.GamingEpoxyController
import ru.ralvodex.friendsclub.ui.history.mvi.anniversary.items.PurchaseItem
import ru.ralvodex.friendsclub.ui.sale.mvi.favourite.FavouriteEpoxyController
import ru.ralvodex.friendsclub.ui.sale.mvi.items.SaleSet
import ru.ralvodex.friendsclub.ui.sale.mvi.items.SaleView
import ru.ralvodex.friendsclub.ui.sale.mvi.list.list.SalesEpoxyController
import ru.ralvodex.friendsclub.ui.sale.mvi.preferred.PreferredController
import ru.ralvodex.friendsclub.ui.sale.mvi.preferred.list.PreferredEpoxyController
import ru.ralvodex.friendsclub.ui.sale.mvi.sets.list.SetsEpoxyController
import ru.ralvodex.friendsclub.ui.shared.accounts.notifications.transactional.TransactionalNotificationController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.dialog.state.AlcoholAgeRestrictionDialogState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.promotion.ShoppingCartProductWrapperUi
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.marketplace.MarketPlaceScreen
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.marketplace.list.MarketPlaceEpoxyController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.entities.FilterColorValue
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.list.controllers.ProductFilterEpoxyController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.list.controllers.ProductListEpoxyController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.search.SearchController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.search.list.controllers.SearchProductListEpoxyController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.specialoffers.dialog.SpecialOffersCategoriesFilterBottomSheet
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory.SubCategoryController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory.list.SubCategoryEpoxyController
import ru.ralvodex.friendsclub.ui.shop.mvi.addresssearch.AddressSearchEpoxyController
import ru.ralvodex.friendsclub.ui.shop.mvi.addresssearch.AddressSearchScreen
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.funding.list.FundingChipsModelView
import ru.ralvodex.friendsclub.ui.wallet.mvi.accounts.AccountsController
import ru.ralvodex.friendsclub.ui.wallet.mvi.accounts.AccountsScreen
import ru.ralvodex.friendsclub.ui.wallet.mvi.accounts.list.AccountsEpoxyController
import ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.entity.DialogState
import ru.ralvodex.friendsclub.ui.wallet.mvi.main.WalletController
import ru.ralvodex.friendsclub.ui.wallet.mvi.main.list.WalletEpoxyController

/**
 * The same id must always be paired with the same kinds of target and argument; no check happens
 * at construction.
 */
class EpoxyClickListener : View.OnClickListener {
  constructor (id: Int, target: Any?, argument: Any?) {
    this.id = id
    this.target = target
    this.argument = argument
  }

  /**
   * Selects the branch in onClick. Any value outside 0 to 28 falls through to the pair-callback
   * branch.
   */
  private val id: Int
  private val argument: Any?
  private val target: Any?

  override fun onClick(p: View) {
    when (id) {
      // The first element of each pair is an event code, and it only means something to the relay
      // it is pushed into.
      0 -> (target as FavouriteEpoxyController).eventsRelay.accept(0 to (argument as Sale))
      // A null chipClickListener makes the click do nothing.
      1 -> (target as FundingChipsModelView).chipClickListener?.invoke(argument as String)
      // Because of generic erasure, a lambda with the wrong parameter type passes this cast and
      // fails only when it uses its argument.
      2 -> (target as (SaleView) -> Unit).invoke((argument as SaleSet).model)
      3 -> (target as MarketPlaceEpoxyController).eventsRelay.accept(1003 to (argument as MarketPlaceScreen.Service))
      4 -> {
        val relay = (target as AccountsController).events
        val (first, second) = (argument as AccountsScreen.AccountDetailsDialog.MenuInfo).event
        // The menu event's first element must be an Int and its second must be non-null; otherwise
        // the cast or the !! throws.
        relay.accept(Pair(first as Int, second!!))
      }
      5 -> (target as SalesEpoxyController).emitSaleClick(argument as Sale, p)
      // When onAccountBankClick returns null nothing happens; otherwise the returned listener
      // receives the same view.
      6 -> (target as AccountsEpoxyController).onAccountBankClick(argument as Bank)?.onClick(p)
      // The wrapped action runs first and the snackbar is dismissed afterwards, so an action that
      // throws leaves the snackbar showing.
      7 -> {
        (argument as View.OnClickListener).onClick(p)
        (target as Snackbar).dismiss()
      }
      8 -> (target as ProductFilterEpoxyController).onColorFilterClicked(argument as FilterColorValue, p)
      9 -> {
        val relay = (target as PreferredController).events
        // Only the backdrop id is sent, not the Backdrop itself.
        acceptEvent(5, (argument as Backdrop).id, relay)
      }
      10 -> {
        val view = target as GoCouponModelView
        val function = (argument as ((String?) -> Unit)?)
        // The text is read at click time, so it is whatever is typed at that moment. A null
        // function still reads it but sends nothing.
        val text = view.binding.editText.text.toString()
        function?.invoke(text)
      }
      11 -> (target as PreferredEpoxyController).eventsRelay.accept(1 to (argument as Sale))
      12 -> (target as SetsEpoxyController).eventRelay.accept(0 to (argument as Sale))
      // Only the wrapped product is sent, not its wrapper.
      13 -> (target as ProductListEpoxyController).eventRelay.accept(1006 to (argument as ShoppingCartProductWrapperUi).product)
      14 -> (target as ProductListEpoxyController).eventRelay.accept(1001 to (argument as SimpleCategory))
      15 -> {
        val state = target as AlcoholAgeRestrictionDialogState
        val relay = (argument as SearchController).events
        // An AgeRestriction dialog sends 3007 and any other type sends 3008. Branch 20 follows the
        // same rule with 1010 and 1011 for the subcategory controller.
        dispatchEvent(if (state.type == AlcoholAgeRestrictionDialogState.Type.AgeRestriction) 3007 else 3008, Unit, relay)
      }
      16 -> (target as GamingEpoxyController).eventRelay.accept(GamingEpoxyController.GAME_CLICK to (argument as GameModel).id)
      17 -> (target as SearchProductListEpoxyController).eventRelay.accept(1001 to (argument as SimpleCategory))
      18 -> (target as (Any?) -> Unit).invoke((argument as SpecialOffersCategoriesFilterBottomSheet).selectedSubcategories.toSet())
      19 -> (target as WalletController).events.accept(Pair(1003, (argument as DialogState).upReadState))
      20 -> {
        val state = target as AlcoholAgeRestrictionDialogState
        val relay = (argument as SubCategoryController).events
        dispatchEvent(if (state.type == AlcoholAgeRestrictionDialogState.Type.AgeRestriction) 1010 else 1011, Unit, relay)
      }
      21 -> (target as WalletEpoxyController).eventRelay.accept(22 to (argument as String))
      // The payload pairs the step number with its button text, which is null when the step has no
      // button.
      22 -> (target as WalletEpoxyController).eventRelay.accept(23 to (argument as RegistrationProgress.Step).let { it.number to it.button?.text })
      23 -> (target as WalletEpoxyController).eventRelay.accept(13 to (argument as Operation))
      24 -> (target as SubCategoryEpoxyController).eventRelay.accept(1001 to (argument as SubCategory))
      // Reads the lateinit model, which throws while it is unset.
      25 -> (target as PurchaseItem).model
      26 -> (target as PurchaseItem).model
      27 -> {
        val controller = target as TransactionalNotificationController
        val model = argument as TicketModel
        // Throws if the controller holds no activity at click time.
        val activity: Activity = controller.activity!!
        val barcodeDialog = BarcodeDialog(activity)
        barcodeDialog.setModel(model)
        // Being cancelable, the dialog can also be closed with the back button, not only through
        // its own close action.
        val dialog: Dialog = AlertDialog.Builder(activity)
            .setView(barcodeDialog)
            .setCancelable(true)
            .create()
        // The window can be null, and then the dialog keeps its default background.
        dialog.window?.setBackgroundDrawableResource(R.drawable.drawable_dialog_white_full_corner)
        dialog.setOnDismissListener(EmptyDismissListener())
        // Links the barcode view's close action to the dialog that hosts it, which exists only
        // after create.
        barcodeDialog.onCloseListener = { dialog.dismiss() }
        dialog.show()
      }
      28 -> (target as AddressSearchEpoxyController).eventRelay.accept(1001 to (argument as AddressSearchScreen.AddressSuggestUi))
      else -> {
        // A null target makes the click do nothing, while an argument that is not a Pair throws.
        val function = (target as ((Pair<*, *>) -> Unit)?)
        function?.invoke((argument as Pair<*, *>))
      }
    }
  }
}
