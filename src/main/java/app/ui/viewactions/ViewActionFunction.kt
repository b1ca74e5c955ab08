/*
 * Implements a two-argument function whose behaviour is chosen by the integer kind, so one class
 * can stand in for many different callbacks bound to a presenter, controller, repository or
 * dialog. On each call, presenter is cast to the type that kind expects, and p1 and p2 are cast to
 * that branch's argument types; a mismatch throws ClassCastException. Kinds 1, 3, 4, 6 and 10
 * return a value such as a reactive stream, a Pair or a FullProductInfo. The other kinds act only
 * for their side effect and reach the final return of Unit.
 */
package app.ui.viewactions

import android.view.KeyEvent
import app.dispatch5.MappingFunction
import app.filter.FilterClickListener
import app.functions2.BranchFunction
import app.mappers2.ActionMapperFunction
import app.mvi.bridge.ActionMapper
import app.mvi.bridge.LambdaAdapter
import app.notificationcenter.NotificationCenterClickListener
import app.relay.RelayEvents as RelayUtils
import app.landarex.MultiFunctionDelegate
import app.landarex.WalletAccountFallback
import app.ui.clicklisteners.DispatchingClickListener
import com.selsalix.domain_price_checker.shop_scan.Product
import com.selsalix.ui_price_checker.shop_scan.FullProductInfo
import com.selsalix.ui_price_checker.shop_scan.SAGScannerPresenter
import purchases.ui.PurchaseHistoryClickListener
import userstate.mapping.UserStateChangeMapper
import velviro.VelviRoFunctions
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.data.network.api.SparApi
import ru.ralvodex.friendsclub.data.storage.persistence.CardPersistenceImpl
import ru.ralvodex.friendsclub.domain.entities.common.AuthState
import ru.ralvodex.friendsclub.domain.entities.common.AuthorizedState
import ru.ralvodex.friendsclub.domain.entities.profile.Card
import ru.ralvodex.friendsclub.domain.entities.wallet.Snack
import ru.ralvodex.friendsclub.repository.shops.ShopsRepositoryImpl
import ru.ralvodex.friendsclub.repository.userstate.UserStateRepositoryImpl
import ru.ralvodex.friendsclub.repository.wallet.WalletRepositoryImpl
import ru.ralvodex.friendsclub.ui.card.mvi.bonuses.dialogs.BonusTransferBottomSheetDialog
import ru.ralvodex.friendsclub.ui.core.common.ErrorView
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState
import ru.ralvodex.friendsclub.ui.core.utils.mapErrorState
import ru.ralvodex.friendsclub.ui.core.views.CounterView
import ru.ralvodex.friendsclub.ui.history.mvi.bonuses.BonusesHistoryController
import ru.ralvodex.friendsclub.ui.history.mvi.filter.FilterController
import ru.ralvodex.friendsclub.ui.history.mvi.purchases.PurchaseHistoryController
import ru.ralvodex.friendsclub.ui.shared.accounts.notifications.center.NotificationCenterController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.ProductListController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.search.SearchController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.search.SearchPresenter
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.specialoffers.dialog.SpecialOffersCategoriesFilterBottomSheet
import ru.ralvodex.friendsclub.ui.shop.mvi.delivery.DeliveryController
import ru.ralvodex.friendsclub.ui.wallet.mvi.main.WalletController

/**
 * Silences the warnings from the unchecked generic casts in kinds 6 and 10.
 */
@Suppress("UNCHECKED_CAST")
class ViewActionFunction(val presenter: Any?, val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The when is a statement, not an expression, so branches without their own return
        // continue to return Unit at the end.
        when (kind) {
            0-> (presenter as CounterView).apply {
                // back key drops focus from the counter input
                if (p1 as Int == KeyEvent.KEYCODE_BACK) {
                    counterEditText.clearFocus()
                }
            }
            1->{
                // Builds a stream from getAllShops with the session id from p1 and the api from
                // p2. The mapped result also goes to a BranchFunction over the repository in
                // doOnSuccess, so that step runs only on success and before downstream subscribers
                // see the value.
                val repository = presenter as ShopsRepositoryImpl
                val state = p1 as AuthState
                val api = p2 as SparApi
                return api.getAllShops(state.sessionId)
                    .map(VelviRoFunctions(ActionMapperFunction(20), 0))
                    .doOnSuccess { BranchFunction(repository, 11)(it) }
            }
            2->{
                val controller = presenter as ProductListController
                // Forwards the Int from p1 with the fixed code 1005 to the controller's events
                // through RelayUtils.acceptEvent; nothing is returned.
                RelayUtils.acceptEvent(1005, p1 as Int, controller.events)
            }
            3->{
                val repository = presenter as UserStateRepositoryImpl
                val state = p1 as AuthorizedState
                val api = p2 as SparApi
                // Bonus history needs both the session id and the contact id. Results are mapped
                // first and then handed, on success only, to a UserStateChangeMapper over the
                // repository.
                return api.getBonusesHistory(state.sessionId, state.contactId)
                    .map(LambdaAdapter(ActionMapper(20), 25))
                    .doOnSuccess(LambdaAdapter(UserStateChangeMapper(repository), 26))
            }
            4->{
                val wallet = presenter as WalletRepositoryImpl
                val state = p1 as AuthorizedState
                p2 as SparApi
                var card: Card? = null
                val loadedCard = (wallet.cardPersistence as CardPersistenceImpl).loadCard()
                // an empty card is treated as no card
                if (!loadedCard.isEmpty()) {
                    card = loadedCard
                }
                // With no stored card, an empty string is sent as the card number.
                val fullNumber = card?.fullNumber ?: ""
                // The filter can drop the value, which turns the stream into a Maybe. toSingle
                // then signals an error instead of completing empty, so the caller gets either a
                // mapped value or an error.
                return wallet.wallet.getUserPreview(false, state.contactId, fullNumber, "qr_screen")
                    .map<Any>(MultiFunctionDelegate(MappingFunction(17), 0))
                    .doOnSuccess(MultiFunctionDelegate(WalletAccountFallback(wallet, 2), 1))
                    .filter(MultiFunctionDelegate(MappingFunction(18), 2))
                    .map<Any>(MultiFunctionDelegate(MappingFunction(19), 3))
                    .toSingle()
            }
            5->{
                val controller = presenter as SearchController
                // Uses the same relay pattern as kind 2, with code 3005 and the SearchController's
                // events.
                RelayUtils.acceptEvent(3005, p1 as Int, controller.events)
            }
            6->{
                val searchPresenter = presenter as SearchPresenter
                val realState = (p1 as LceStateGeneric<*, *>)
                val page = p2 as Int
                // Returns the page from p2 paired with the state after mapErrorState with the
                // presenter's resourceReader. The cast to a Throwable error type is unchecked.
                return Pair(page, (realState as LceStateGeneric<*, Throwable>).mapErrorState(searchPresenter.resourceReader))
            }
            7->{
                (presenter as SpecialOffersCategoriesFilterBottomSheet).apply{
                    val subcategoryId = p1 as String
                    val selected = p2 as Boolean

                    // "-1" is the "all categories" item
                    if (subcategoryId == "-1") {
                        if (selected) {
                            selectedSubcategories.clear()
                            // Selecting the all item copies every id in subcategories into the
                            // selection, and deselecting it empties the selection.
                            selectedSubcategories.addAll(subcategories.map { it.id })
                        } else {
                            selectedSubcategories.clear()
                        }

                        epoxyController.setData(subcategories, selectedSubcategories)
                    } else {
                        if (selected) {
                            selectedSubcategories.add(subcategoryId)
                        } else {
                            selectedSubcategories.remove(subcategoryId)
                        }

                        // These two checks keep the all item in step with the others. Take four
                        // entries: "-1", a, b and c. Deselecting b from {-1, a, b, c} leaves three
                        // ids with "-1" still present, so "-1" is removed, giving {a, c}.
                        // Selecting c in {a, b} gives three ids, and 3 + 1 == 4, so "-1" is added.
                        if (selectedSubcategories.size < subcategories.size &&
                            selectedSubcategories.contains("-1")
                        ) {
                            selectedSubcategories.remove("-1")
                        }

                        if (selectedSubcategories.size + 1 == subcategories.size &&
                            !selectedSubcategories.contains("-1")
                        ) {
                            selectedSubcategories.add("-1")
                        }

                        epoxyController.setData(subcategories, selectedSubcategories)
                    }

                    // Runs after both paths, so the clear button matches the new selection.
                    updateClearButtonVisibility()
                }
            }
            8->{
                val controller = presenter as NotificationCenterController
                (p1 as ErrorView).button.setOnClickListener(NotificationCenterClickListener(controller, 1))
            }
            9->{
                val controller = presenter as WalletController
                val type = p1 as Snack.SnackParams.Type
                val link = p2 as String
                // Sends code 1021 with the snack type and the link as a nested Pair on the wallet
                // controller's events.
                controller.events.accept(1021 to Pair(type, link))
            }
            10 ->{
                val scannerPresenter = presenter as SAGScannerPresenter
                val realState = (p1 as LceStateGeneric<*, *>)
                // p2 is the Boolean passed as the second FullProductInfo argument.
                // The scan screen reads the error itself, so the state goes on with its Throwable.
                return FullProductInfo(realState as LceStateGeneric<Product, Throwable>, p2 as Boolean)
            }
            11->{
                (presenter as DeliveryController).apply {
                    // back key drops focus from the address input
                    if (p1 as Int == KeyEvent.KEYCODE_BACK) {
                        // shippingAddressBinding must be set by now; if it is null, the !! throws
                        // NullPointerException.
                        shippingAddressBinding!!.thirdInput.clearFocus()
                    }
                }
            }
            12->{
                val controller = presenter as BonusesHistoryController
                (p1 as ErrorView).button.setOnClickListener(DispatchingClickListener(controller, 4))
            }
            13->{
                (presenter as BonusTransferBottomSheetDialog).apply {
                    val tag = p1 as String
                    val isExpanded = p2 as Boolean
                    // Emits code 2001 on the dialog's relay, carrying the tag from p1 and the
                    // expanded flag from p2.
                    eventsRelay.accept(2001 to Pair(tag, isExpanded))
                }
            }
            14->{
                val controller = presenter as FilterController
                (p1 as ErrorView).button.setOnClickListener(FilterClickListener(controller, 1))
            }
            else->{
                // Reached for any kind not matched above, including negative values, so presenter
                // must then be a PurchaseHistoryController.
                val controller = presenter as PurchaseHistoryController
                (p1 as ErrorView).button.setOnClickListener(PurchaseHistoryClickListener(controller, 2))
            }
        }
        // This is the result of every branch that does not return its own value.
        return Unit
    }
}
