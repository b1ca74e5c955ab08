/*
 * Serves as one click handler for many screens, with the action picked by the integer given at
 * construction and the target object held in `this`. On a click, onClick casts `this` to the type
 * its branch expects. It then does one of three things: presses back on that controller's
 * activity, dismisses a dialog, or sends an integer code with a payload through an event relay.
 * Passing a `this` of the wrong type fails only when the view is clicked, with a
 * ClassCastException.
 */
package app.ui.clicklisteners

import android.view.View

import androidx.appcompat.app.AlertDialog

import com.jakewharton.rxrelay2.PublishRelay
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.item_view.ItemButtonScanMore

import app.relay.RelayEvents

import ru.ralvodex.friendsclub.domain.entities.AuthorizedTab
import ru.ralvodex.friendsclub.ui.authorized.mvi.R
import ru.ralvodex.friendsclub.ui.authorized.mvi.authorized.AuthorizedTabsController
import ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput.BiometricInputController
import ru.ralvodex.friendsclub.ui.history.mvi.bonuses.BonusesHistoryController
import ru.ralvodex.friendsclub.ui.history.mvi.cheque.ChequeEpoxyController
import ru.ralvodex.friendsclub.ui.history.mvi.rating.details.ProductRatingDetailsEpoxyController
import ru.ralvodex.friendsclub.ui.shared.accounts.notifications.message.InformationMessageController
import ru.ralvodex.friendsclub.ui.shared.accounts.notifications.transactional.TransactionalNotificationController
import ru.ralvodex.friendsclub.ui.shared.accounts.sms.InviteSmsController
import ru.ralvodex.friendsclub.ui.shared.accounts.unread.UnreadController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.barcodesearch.BarcodeSearchController
import ru.ralvodex.friendsclub.ui.shop.mvi.deliverycontact.dialog.HistoryContactModel

/**
 * `this` and applyAction must be chosen together; each code needs the one receiver type its branch
 * casts to.
 */
class DispatchingClickListener(val `this`: Any?, val applyAction: Int) : View.OnClickListener {

    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        // Codes above 12 reach the else branch, which needs a ProductRatingDetailsEpoxyController
        // and pushes (8, Unit) onto its eventsRelay.
        when (applyAction) {
            // The `!!` throws a NullPointerException if the controller has no activity when the
            // click arrives; branches 1, 3 and 8 behave the same way.
            0 -> (`this` as InformationMessageController).activity!!.onBackPressed()
            1 -> (`this` as TransactionalNotificationController).activity!!.onBackPressed()
            2 -> (`this` as AuthorizedTabsController).let { receiver ->
                val authorizedTabsControllerBinding = receiver.binding
                val actionPublishRelay = receiver.events

                // The bottom navigation's selection is read at click time: DELIVERY is sent with
                // code 4 while home_store is selected, and with code 2 otherwise.
                if (authorizedTabsControllerBinding.authorizedMainBottomNavigation.selectedItemId == R.id.home_store) {
                    actionPublishRelay.accept(Pair(4, AuthorizedTab.DELIVERY))
                } else {
                    actionPublishRelay.accept(Pair(2, AuthorizedTab.DELIVERY))
                }
            }
            3 -> (`this` as InviteSmsController).activity!!.onBackPressed()
            // The code and Unit are handed, together with the controller's relay, to the shared
            // RelayEvents helper; branches 6, 10 and 12 follow the same pattern with their own
            // codes.
            4 -> RelayEvents.emitIntegerUnitPair(0, Unit, (`this` as BonusesHistoryController).events)
            5 -> (`this` as AlertDialog).dismiss()
            6 -> RelayEvents.emitIntegerUnitPair(1007, Unit, (`this` as BiometricInputController).events)
            7 -> (`this` as ChequeEpoxyController).eventRelay.accept(3 to Unit)
            8 -> (`this` as UnreadController).activity!!.onBackPressed()
            9 -> (`this` as HistoryContactModel).let { receiver ->
                val selectedImg = receiver.binding.itemDeliveryContactCheckedImg

                // Only an unchecked contact triggers the selection callback
                if (selectedImg.visibility != View.VISIBLE) {
                    // With no listener set, the safe call skips the click.
                    receiver.selectedListener?.invoke()
                }
            }
            // Here `this` is the relay itself rather than a controller that owns one.
            10 -> RelayEvents.emitIntegerUnitPair(999904, Unit, `this` as PublishRelay<Pair<Int, Any>>)
            // When addListener is null, the click does nothing.
            11 -> (`this` as ItemButtonScanMore).addListener?.let { addListener ->
                val scanMoreClickListener = addListener.scanMoreClickListener
                // The listener belongs to the bucket controller and pushes (10015, Unit) onto
                // that controller's own relay.
                scanMoreClickListener.onScanMoreClick()
            }
            12 -> RelayEvents.emitIntegerUnitPair(1001, Unit, (`this` as BarcodeSearchController).events)
            else -> (`this` as ProductRatingDetailsEpoxyController).eventsRelay.accept(8 to Unit)
        }
    }
}
