/*
 * Packs many unrelated one-argument functions into one class: invoke switches on the integer tag
 * and treats both the captured value and the argument t as whatever type that branch expects.
 * Branches map LCE error states with a presenter's resource reader, convert network models into
 * domain objects, push events into relays, act on UI controllers, or build RxJava Singles and
 * Observables. Each tag must be paired with a captured object of the matching type. A mismatch
 * only shows up as a ClassCastException when invoke runs, not at construction. Branches that act
 * only for their side effect return Unit, so every path yields a value.
 */
package app.dispatch5

import app.intents.FunctionAdapter
import app.mvi.functions.ProfilePairMapper
import app.onboarding.load.OnboardingLoadCallable
import app.relay.RelayEvents as RelayHelpers
import app.rx.RxFunction as FunctionWrapper
import com.selsalix.domain_scan_and_go.price_controller.ProductInfo
import com.selsalix.domain_scan_and_go.product_bucket.CloneBucket
import com.selsalix.repository_scan_and_go.price_controller.ScanGoPriceControllerRepositoryImpl
import com.selsalix.repository_scan_and_go.product_bucket_screen.DraneVanRepositoryImpl
import com.selsalix.domain_price_checker.shop_scan.Product
import com.selsalix.ui_price_checker.shop_scan.SAGScannerPresenter
import com.selsalix.ui_price_checker.shop_scan.ScannerController
import com.selsalix.ui_price_checker.shop_scan.SearchedProductUpdated
import com.selsalix.ui_price_checker.shop_select.ShopSelectController
import com.galnedex.wallet.domain.FaqItem
import io.reactivex.Observable
import io.reactivex.internal.operators.single.SingleFromCallable
import io.reactivex.internal.operators.single.SingleMap
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.data.network.models.sag_items.CloneBucketNM
import ru.ralvodex.friendsclub.data.network.models.sag_items.ProductPriceResponseNM
import ru.ralvodex.friendsclub.domain.entities.invitations.InvitationResult
import ru.ralvodex.friendsclub.domain.entities.notifications.INotification
import ru.ralvodex.friendsclub.domain.entities.orders.GoOrderResponse
import ru.ralvodex.friendsclub.domain.entities.pagination.PageableCursor
import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.domain.entities.wallet.Faq
import ru.ralvodex.friendsclub.domain.entities.wallet.Operations
import ru.ralvodex.friendsclub.domain.onboardings.ModelOnboardingsImpl
import ru.ralvodex.friendsclub.domain.shared.accounts.ModelSharedAccountImpl
import ru.ralvodex.friendsclub.domain.shop.go.Action
import ru.ralvodex.friendsclub.domain.shop.go.GoOrderHistoryModelImpl
import ru.ralvodex.friendsclub.repository.datamappers.kdPay.Param
import ru.ralvodex.friendsclub.repository.datamappers.calsalio.toDraneVanItem
import ru.ralvodex.friendsclub.repository.datamappers.wallet.toFaqButton
import ru.ralvodex.friendsclub.repository.datamappers.wallet.toFaqTextField
import ru.ralvodex.friendsclub.repository.wallet.datasource.OperationsDataSource
import ru.ralvodex.friendsclub.ui.authentication.mvi.otp.OtpConfirmationController
import ru.ralvodex.friendsclub.ui.authentication.mvi.otp.OtpConfirmationPresenter
import ru.ralvodex.friendsclub.ui.authentication.mvi.passwordinput.PasswordInputPresenter
import ru.ralvodex.friendsclub.ui.core.utils.hideKeyboard
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState
import ru.ralvodex.friendsclub.ui.core.utils.mapErrorState
import ru.ralvodex.friendsclub.ui.core.utils.registerSmsReceiver
import ru.ralvodex.friendsclub.ui.core.utils.unregisterSmsReceiver
import ru.ralvodex.friendsclub.ui.gaming.mvi.home.GamingPresenter
import ru.ralvodex.friendsclub.ui.shared.accounts.accept.AcceptInvitationPresenter
import ru.ralvodex.friendsclub.ui.shared.accounts.invitation.InvitationController
import ru.ralvodex.friendsclub.ui.shared.accounts.invitation.InvitationPresenter
import ru.ralvodex.friendsclub.ui.shared.accounts.invitations.InvitationsPresenter
import ru.ralvodex.friendsclub.ui.shared.accounts.invitee.InviteeController
import ru.ralvodex.friendsclub.ui.shared.accounts.invitee.InviteePresenter
import ru.ralvodex.friendsclub.ui.shared.accounts.notifications.center.RemoveNotification
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.search.SearchController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory.SubCategoryPresenter
import ru.ralvodex.friendsclub.ui.wallet.mvi.main.list.WalletEpoxyController

/**
 * A single-argument function that selects its behaviour by [tag] and works on the [captured] value.
 */
class TaggedDispatchFunction(@JvmField val captured: Any, @JvmField val tag: Int) : Function1<Any?, Any?> {

    // Only the previous page of orders is kept; the model itself is not needed.
    constructor(impl: GoOrderHistoryModelImpl, response: GoOrderResponse) : this(response, 25)

    /**
     * Calls keep no state beyond the fixed captured and tag fields, so one instance can be invoked
     * any number of times. The secondary constructor always lands in branch 25, with the earlier
     * GoOrderResponse as captured.
     */
    override fun invoke(t: Any?): Any? = when (this.tag) {
        0 -> {
            // Ignores t and returns the captured result on every call.
            this.captured as InvitationResult
        }
        // True only when the two ids match. For example, a notification with id 42 checked against
        // a removal request with id 42 gives true.
        1 -> {
            (t as INotification).id == (this.captured as ModelSharedAccountImpl.Request.RemoveNotification).id
        }
        2 -> {
            // captured may be null. In that case no surviving item is marked selected, because
            // item.id!! already rejects null ids before the comparison runs.
            val selectedId = this.captured as Int?
            val faqs = ArrayList<Faq>()
            for (item in t as List<FaqItem>) {
                // Items that cannot be mapped are skipped.
                val faq = try {
                    // item.id!! is evaluated first, so an item with a null id throws and the catch
                    // below drops it. The same happens to any item whose header, description or
                    // button mapping throws. Example: selectedId 5 and item ids 5, null and 7 give
                    // two Faq entries, and only the first is selected.
                    Faq(
                        item.id!!,
                        item.id == selectedId,
                        item.toFaqTextField(Param.HEADER),
                        item.toFaqTextField(Param.DESCRIPTION),
                        item.toFaqButton()
                    )
                } catch (e: Exception) {
                    null
                }
                if (faq != null) {
                    faqs.add(faq)
                }
            }
            // An empty input list gives an empty result, not an error.
            faqs
        }
        // Tags 3, 4, 10, 12 and 20 differ only in which presenter supplies the resource reader
        // passed to mapErrorState.
        3 -> {
            (t as LceStateGeneric<*, Throwable>).mapErrorState((this.captured as GamingPresenter).resourceReader)
        }
        4 -> {
            (t as LceStateGeneric<*, Throwable>).mapErrorState((this.captured as AcceptInvitationPresenter).resourceReader)
        }
        5 -> {
            // Forwards the string t into the controller's events relay. The branch returns Unit so
            // it still yields a value.
            RelayHelpers.acceptEvent(3002, t as String, (this.captured as SearchController).events)
            Unit
        }
        6 -> {
            // Ignores t and returns the captured Observable itself.
            this.captured as Observable<*>
        }
        // Example: captured 1000 and t 250 give 750. The result is negative whenever t is larger
        // than captured.
        7 -> {
            (this.captured as Long) - (t as Long)
        }
        8 -> {
            // Publishes the page's cursors as a content state. The third PageableCursor argument
            // is true exactly when this page holds no operations.
            val operations = t as Operations
            (this.captured as OperationsDataSource).relay.accept(
                LceStateGeneric.content(
                    PageableCursor(operations.prevCursor, operations.nextCursor, operations.operations.isEmpty())
                )
            )
            Unit
        }
        9 -> {
            (this.captured as InvitationController).activity!!.hideKeyboard()
            Unit
        }
        10 -> {
            (t as LceStateGeneric<*, Throwable>).mapErrorState((this.captured as InvitationPresenter).resourceReader)
        }
        11 -> {
            val response = t as ProductPriceResponseNM
            // The second ProductInfo argument is always null here; every other field is copied
            // straight from the response.
            ProductInfo(response.productId, null, response.name, response.price, response.unit, response.originalPrice)
        }
        12 -> {
            (t as LceStateGeneric<*, Throwable>).mapErrorState((this.captured as InvitationsPresenter).resourceReader)
        }
        13 -> {
            // When the element is the collection itself, a fixed marker is used instead of calling
            // t.toString(), which would re-enter the string building of that same collection.
            if (t === this.captured) "(this Collection)" else t.toString()
        }
        15 -> {
            val bucket = t as CloneBucketNM
            // Each network item is mapped in order. A bucket with no items yields a CloneBucket
            // with an empty list.
            val items = bucket.items.map { it.toDraneVanItem() }
            CloneBucket(bucket.bucketId, items)
        }
        16 -> {
            val controller = this.captured as OtpConfirmationController
            // Replace the previously registered receiver with a fresh one.
            unregisterSmsReceiver(controller, controller.smsVerificationReceiver)
            // The old receiver is unregistered before the field is overwritten, because after the
            // assignment it would no longer be reachable to unregister.
            controller.smsVerificationReceiver = registerSmsReceiver(controller, 1)
            Unit
        }
        17 -> {
            val onboardings = (this.captured as OtpConfirmationPresenter).modelOnboardings as ModelOnboardingsImpl
            // Only builds the Single. Nothing runs until it is subscribed, and only then is the
            // callable invoked and its result mapped together with the profile t.
            SingleMap(
                SingleFromCallable(OnboardingLoadCallable(onboardings, 2)),
                FunctionAdapter(ProfilePairMapper(t as Profile, 0), 19)
            )
        }
        18 -> {
            val onboardings = (this.captured as PasswordInputPresenter).modelOnboardings as ModelOnboardingsImpl
            // Same pipeline as tag 17, but with a different ProfilePairMapper variant and a
            // different wrapper around it.
            SingleMap(
                SingleFromCallable(OnboardingLoadCallable(onboardings, 2)),
                FunctionWrapper(ProfilePairMapper(t as Profile, 1), 1)
            )
        }
        19 -> {
            (this.captured as InviteeController).activity!!.hideKeyboard()
            Unit
        }
        20 -> {
            (t as LceStateGeneric<*, Throwable>).mapErrorState((this.captured as InviteePresenter).resourceReader)
        }
        21 -> {
            (t as INotification).id == (this.captured as RemoveNotification).id
        }
        22 -> {
            SearchedProductUpdated((t as LceStateGeneric<Product, Throwable>).also { this.captured as SAGScannerPresenter })
        }
        23 -> {
            // Same as tag 5, but with the scanner controller's relay and a different event code.
            RelayHelpers.acceptEvent(1, t as String, (this.captured as ScannerController).events)
            Unit
        }
        24 -> {
            (this.captured as Function0<Any?>)()
        }
        25 -> {
            val previous = this.captured as GoOrderResponse
            val page = t as GoOrderResponse
            // The new page's other fields are kept, and its orders are appended after the previous
            // ones. Example: 10 earlier orders and 10 new ones give a copy holding 20 orders.
            val orders = LceStateGeneric.content(page.copy(orders = previous.orders + page.orders))
            // Emits the loading-state update first and the merged orders second, in that fixed
            // order.
            Observable.just(
                Action.NextPageLoadingStateUpdate(LceStateGeneric.content(Unit)),
                Action.OrdersState(orders)
            )
        }
        26 -> {
            (t as LceStateGeneric<*, Throwable>).localizeErrorState((this.captured as SubCategoryPresenter).resourceReader)
        }
        27 -> {
            (this.captured as WalletEpoxyController).eventRelay.accept(WalletEpoxyController.IDENTIFIER_BANNER to t as Int)
        }
        else -> {
            // This branch catches every tag not listed above. A non-Boolean t throws, and false
            // does nothing except return Unit.
            if (t as Boolean) {
                (this.captured as ShopSelectController).binding.geoButton.performClick()
            }
            Unit
        }
    }
}
