/*
 * Gives many screens one click listener: kind, fixed at construction, picks a branch in onClick
 * that casts target to the expected type and runs one action on it. Most branches take one of
 * three shapes: pushing an (integer, Unit) event pair into a controller's relay or events stream,
 * calling an optional callback held by a view, item or dialog, or pressing back on the target's
 * activity. The clicked View is forwarded only for kind 18. A target that does not match its kind
 * throws ClassCastException on the first click.
 */
package app.welretec

import android.view.View
import app.crypto.helpers.ProviderHelpers
import app.mvi.actions.DeferredAction
import app.shoppingcart.handlers.ShoppingCartDeferredAction
import com.google.android.material.datepicker.MaterialDatePicker
import com.selsalix.ui_price_checker.shop_scan.ProductCodeDialog
import go.shoppingcart.list.itemview.GoShoppingCartItemView
import go.shoppingcart.list.itemview.GoUnavailableItemView
import main.views.PurchaseHiddenHeaderItem
import main.views.SearchHeader
import ru.ralvodex.friendsclub.ui.authentication.mvi.otp.OtpConfirmationController
import ru.ralvodex.friendsclub.ui.authentication.mvi.passwordinput.PasswordInputController
import ru.ralvodex.friendsclub.ui.authentication.mvi.phoneinput.PhoneInputController
import ru.ralvodex.friendsclub.ui.core.tickets.BarcodeDialog
import ru.ralvodex.friendsclub.ui.core.tickets.TicketView
import ru.ralvodex.friendsclub.ui.core.utils.WebViewActivity
import ru.ralvodex.friendsclub.ui.gaming.mvi.home.GamingController
import ru.ralvodex.friendsclub.ui.help.mvi.aboutapp.AboutAppController
import ru.ralvodex.friendsclub.ui.help.mvi.main.HelpController
import ru.ralvodex.friendsclub.ui.help.mvi.sendmessage.SendMessageEpoxyController
import ru.ralvodex.friendsclub.ui.sale.mvi.items.SaleItem
import ru.ralvodex.friendsclub.ui.sale.mvi.pager.PagerController
import ru.ralvodex.friendsclub.ui.sale.mvi.preferred.PreferredController
import ru.ralvodex.friendsclub.ui.sale.mvi.sets.SetsController
import ru.ralvodex.friendsclub.ui.shared.accounts.accept.AcceptInvitationController
import ru.ralvodex.friendsclub.ui.shared.accounts.invitations.InvitationsController
import ru.ralvodex.friendsclub.ui.shared.accounts.invitee.InviteeController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.marketplace.MarketPlaceController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.specialoffers.dialog.SpecialOffersCategoriesFilterBottomSheet
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.funding.list.FundingEpoxyController
import ru.ralvodex.friendsclub.ui.wallet.mvi.information.list.InformationEpoxyController
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.list.UpReadEpoxyController

/**
 * Shared click listener; [kind] selects which action is run on [target].
 */
class SwitchClickListener(
    val target: Any,
    val kind: Int
) : View.OnClickListener {

    /**
     * Branches that use ?. silently do nothing when their listener or model is null, while the !!
     * branches throw instead.
     */
    override fun onClick(view: View) {
        when (kind) {
            // Kinds 0, 12 and 22 accept a Pair straight into a relay. Its integer first element is
            // the event code; for example, kind 22 sends 16 to Unit.
            0 -> (target as FundingEpoxyController).eventsRelay.accept(3 to Unit)
            1 -> {
                val item = target as SaleItem
                val sale = item.model.sale
                // The favourite callback runs only when the model carries a sale; a null sale
                // makes the click a no-op.
                if (sale != null) item.favClickListener?.invoke(sale)
            }
            // Kinds 2, 8, 9, 14 and 25 go through ProviderHelpers.emitIntegerUnitPair with a
            // per-screen code and that controller's events. For example, kind 8 passes 100 with
            // PagerController.events.
            2 -> ProviderHelpers.emitIntegerUnitPair(1002, Unit, (target as MarketPlaceController).events)
            3 -> (target as BarcodeDialog).onCloseListener?.invoke()
            // The callback receives the non-null model; without a model nothing is called.
            4 -> { val ticketView = target as TicketView; ticketView.model?.let { ticketView.clickListener?.invoke(it) } }
            5 -> (target as WebViewActivity).onBackPressed()
            // The picker's own button handlers are internal to the library; its public dismiss
            // closes it.
            6 -> (target as MaterialDatePicker<*>).dismiss()
            // Kinds 7 and 26 simply run an already prepared action object.
            7 -> (target as ShoppingCartDeferredAction).invoke()
            8 -> ProviderHelpers.emitIntegerUnitPair(100, Unit, (target as PagerController).events)
            9 -> ProviderHelpers.emitIntegerUnitPair(3202, Unit, (target as PreferredController).events)
            // Kind 10 reads the listener from the item view's Holder, whereas kind 11 reads it
            // from the view itself.
            10 -> (target as GoShoppingCartItemView.Holder).listener?.onDeleteClick()
            11 -> (target as GoUnavailableItemView).listener?.onSwipeOpened()
            12 -> (target as InformationEpoxyController).eventRelay.accept(3 to Unit)
            // If the controller has no activity at click time, !! throws NullPointerException;
            // kinds 15, 16, 17, 19, 20, 21 and 23 share this pattern.
            13 -> (target as SetsController).activity!!.onBackPressed()
            14 -> ProviderHelpers.emitIntegerUnitPair(5547, Unit, (target as GamingController).events)
            15 -> (target as AcceptInvitationController).activity!!.onBackPressed()
            16 -> (target as AboutAppController).activity!!.onBackPressed()
            17 -> (target as InvitationsController).activity!!.onBackPressed()
            // The clicked view is passed to a static-style helper along with the controller.
            18 -> UpReadEpoxyController.handleFormCommit(target as UpReadEpoxyController, view)
            19 -> (target as OtpConfirmationController).activity!!.onBackPressed()
            20 -> (target as HelpController).activity!!.onBackPressed()
            21 -> (target as PasswordInputController).activity!!.onBackPressed()
            22 -> (target as SendMessageEpoxyController).eventRelay.accept(16 to Unit)
            23 -> (target as InviteeController).activity!!.onBackPressed()
            24 -> {
                val sheet = target as SpecialOffersCategoriesFilterBottomSheet
                val set = sheet.selectedSubcategories
                // The selection set is cleared in place before rendering, so setData receives the
                // same, now empty, set and the list shows nothing selected.
                set.clear()
                // Visibility is refreshed after the clear so the clear button reflects the empty
                // selection.
                sheet.updateClearButtonVisibility()
                sheet.epoxyController.setData(sheet.subcategories, set)
            }
            25 -> ProviderHelpers.emitIntegerUnitPair(8, Unit, (target as PhoneInputController).events)
            26 -> (target as DeferredAction).invoke()
            27 -> {
                val dialog = target as ProductCodeDialog
                // The dialog is dismissed before the listener runs, so the listener sees it
                // already closing.
                dialog.dismiss()
                // The code is read through the class rather than the dialog instance, and an empty
                // entry dismisses the dialog without notifying the listener.
                if (ProductCodeDialog.enteredCode.isNotEmpty()) {
                    dialog.listener?.invoke(ProductCodeDialog.enteredCode)
                }
            }
            // The item's own model is handed to the close callback; the call is skipped when no
            // callback is set.
            28 -> { val item = target as PurchaseHiddenHeaderItem; item.onCloseCallback?.invoke(item.model) }
            else -> { val header = target as SearchHeader; header.model?.let { header.onSelected?.invoke(it) } }
        }
    }
}
