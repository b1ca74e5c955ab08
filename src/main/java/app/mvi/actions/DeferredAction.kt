/*
 * Wraps a host object and an integer discriminator as a no-argument function whose invoke casts
 * the host to the type that discriminator selects and runs one deferred action on it. Most
 * branches schedule a request on a model implementation, refresh a model, or emit a numeric event
 * code with a Unit payload through RelayEvents on a controller's events stream, then return Unit.
 * A few branches return a value instead: an iterator over the host or an Observable built from it.
 * The host type must match the discriminator, since each `as` cast throws a ClassCastException
 * otherwise.
 */
package app.mvi.actions

import app.relay.RelayEvents
import app.functions2.BranchFunction
import app.crypto.helpers.ProviderHelpers
import com.selsalix.ui_price_checker.shop_select.ShopSelectController
import io.reactivex.Observable
import kd.confirm.ConfirmAuthController
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingAddress
import ru.ralvodex.friendsclub.domain.gaming.ModelGamingImpl
import ru.ralvodex.friendsclub.domain.history.HistoryModelImpl
import ru.ralvodex.friendsclub.domain.profile.ProfileModel
import ru.ralvodex.friendsclub.domain.profile.ProfileModelImpl
import ru.ralvodex.friendsclub.domain.profile.getCard
import ru.ralvodex.friendsclub.domain.profile.refresh
import ru.ralvodex.friendsclub.domain.sale.SaleModelImpl
import ru.ralvodex.friendsclub.domain.shared.accounts.ModelSharedAccountImpl
import ru.ralvodex.friendsclub.domain.shop.catalog.main.Action
import ru.ralvodex.friendsclub.domain.shop.product.list.ProductListModelImpl
import ru.ralvodex.friendsclub.domain.shop.product.list.ProductListRequest
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModelImpl
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartRequest
import ru.ralvodex.friendsclub.ui.apprate.mvi.apprate.AppRatePresenter
import ru.ralvodex.friendsclub.ui.authentication.mvi.otp.OtpConfirmationController
import ru.ralvodex.friendsclub.ui.authentication.mvi.passwordinput.PasswordInputController
import ru.ralvodex.friendsclub.ui.authentication.mvi.phoneinput.PhoneInputController
import ru.ralvodex.friendsclub.ui.authentication.mvi.profileinput.ProfileInputController
import ru.ralvodex.friendsclub.ui.authentication.mvi.profileinput.ProfileInputPresenter
import ru.ralvodex.friendsclub.ui.gaming.mvi.home.GamingController
import ru.ralvodex.friendsclub.ui.gaming.mvi.home.GamingPresenter
import ru.ralvodex.friendsclub.ui.history.mvi.anniversary.PurchaseAnniversaryPresenter
import ru.ralvodex.friendsclub.ui.sale.mvi.sets.SetsPresenter
import ru.ralvodex.friendsclub.ui.shared.accounts.notifications.center.NotificationCenterController
import ru.ralvodex.friendsclub.ui.shared.accounts.notifications.center.NotificationCenterPresenter
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.ProductListPresenter
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.list.controllers.ProductListEpoxyController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.search.list.controllers.SearchProductListEpoxyController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.evrevel.EvreVelPresenter
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.auth_new_flow.AuthNewFlowPresenter
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.UpReadController
import ru.ralvodex.friendsclub.ui.wallet.mvi.main.WalletController
import ru.ralvodex.friendsclub.ui.wallet.mvi.main.WalletPresenter
import smsverification.GoogleSmsCodeVerificator
import smsverification.SmsCodeVerificator

/**
 * Both fields are fixed at construction, so repeated invoke calls repeat the same action on the
 * same host.
 */
class DeferredAction(val host: Any, val discriminator: Int) :
  () -> Any? {

  @Suppress("IMPLICIT_CAST_TO_ANY", "UNCHECKED_CAST")
  override fun invoke(): Any? {
    // Branches 23 to 27 are absent, so those values fall through to the final else branch.
    return when (discriminator) {
      0 -> {
        // Schedules a request for the set whose id comes from the presenter's params, which is
        // read at invoke time rather than at construction.
        val presenter = host as SetsPresenter
        (presenter.saleModel as SaleModelImpl)
          .scheduleRequest(SaleModelImpl.Request.GetSetById(presenter.params.setId))
        Unit
      }
      // Schedules a catalog refresh for the presenter's categoryId, then a cart request to update
      // the screen event state with the literal "catalog".
      1 -> {
        val presenter = host as ProductListPresenter
        (presenter.productListModel as ProductListModelImpl)
          .scheduleRequest(ProductListRequest.Refresh(presenter.categoryId))
        (presenter.shoppingCartModel as ShoppingCartCatalogModelImpl)
          .scheduleRequest(ShoppingCartRequest.UpdateScreenEventState("catalog"))
        Unit
      }
      // Pushes a retry-last-page event paired with Unit into the epoxy controller's relay, and
      // returns whatever accept returns.
      2 -> (host as ProductListEpoxyController).eventRelay.accept(Pair(ProductListEpoxyController.EVENT_RETRY_LAST_PAGE, Unit))
      3 -> {
        // Refreshes the profile and then fetches the card, after which the wallet model is reset
        // and its subject refreshed with forceUpdate true and initial false.
        val presenter = host as AuthNewFlowPresenter
        val profileModel = presenter.profileModel
        profileModel.refresh()
        profileModel.getCard()
        val walletModel = presenter.walletModel
        walletModel.reset()
        walletModel.refreshSubject(forceUpdate = true, initial = false)
        Unit
      }
      4 -> {
        val controller = host as ConfirmAuthController
        val verificator = controller.smsCodeVerificator
        // With no verificator the branch does nothing and still returns Unit; otherwise it starts
        // listening with a BranchFunction built from the controller and 28 as the callback.
        if (verificator != null) {
          (verificator as GoogleSmsCodeVerificator).startListening(BranchFunction(controller, 28) as (SmsCodeVerificator.ReceivedData?) -> Unit)
        }
        Unit
      }
      5 -> {
        // Emits event code 5544 with a Unit payload into the controller's events stream.
        RelayEvents.emit(5544, Unit, (host as GamingController).events)
        Unit
      }
      6 -> {
        ((host as GamingPresenter).ticketsModel as ModelGamingImpl)
          .scheduleRequest(ModelGamingImpl.Request.FetchGames)
        Unit
      }
      // Same retry pattern as branch 2, but on the search list controller's relay.
      7 -> (host as SearchProductListEpoxyController).eventRelay.accept(SearchProductListEpoxyController.EVENT_RETRY_LAST_PAGE to Unit)
      8 -> {
        // Emits event code 1008 into the UpRead controller's events.
        RelayEvents.emit(1008, Unit, (host as UpReadController).events)
        Unit
      }
      9 -> {
        (host as AppRatePresenter).profileModel.refresh()
        Unit
      }
      10 -> {
        val presenter = host as EvreVelPresenter
        val shoppingCartModel = presenter.shoppingCartModel
        val profileModel = presenter.profileModel
        (shoppingCartModel as ShoppingCartCatalogModelImpl).let { it.currentState = it.currentState.copy(evreVelState = null) }
        val cartId = presenter.evreVelParams.evreVelId
        // With a null id the cleared state is kept, and no cart request, profile refresh or
        // profile fetch happens.
        if (cartId != null) {
          // The id is converted with toInt before it is placed in the request.
          shoppingCartModel.scheduleRequest(ShoppingCartRequest.GetEvreVelRequest(cartId.toInt()))
          profileModel.refresh()
          (profileModel as ProfileModelImpl).fetchProfile(false)
        }
        Unit
      }
      // Returns an iterator over the host array instead of Unit.
      11 -> (host as Array<Any?>).iterator()
      // Returns an iterator over the host iterable.
      12 -> (host as Iterable<Any?>).iterator()
      // Returns an Observable that emits one AddressUpdated action carrying the host address as
      // content state.
      13 -> Observable.just(
          Action.AddressUpdated(LceStateGeneric.content(host as ShippingAddress)))
      14 -> {
        // Branches 14, 15, 16 and 21 all emit code 0, each on its own controller's events stream.
        RelayEvents.emit(0, Unit,
            (host as OtpConfirmationController).events)
        Unit
      }
      15 -> {
        RelayEvents.emit(0, Unit,
            (host as PasswordInputController).events)
        Unit
      }
      16 -> {
        RelayEvents.emit(0, Unit, (host as PhoneInputController).events)
        Unit
      }
      17 -> {
        // Emits code 3004 into the notification center controller's events.
        RelayEvents.emit(3004, Unit,
            (host as NotificationCenterController).events)
        Unit
      }
      18 -> {
        ((host as NotificationCenterPresenter).model as ModelSharedAccountImpl)
          .scheduleRequest(ModelSharedAccountImpl.Request.GetNotifications)
        Unit
      }
      19 -> {
        // Emits code 1017 into the wallet controller's events.
        RelayEvents.emit(1017, Unit, (host as WalletController).events)
        Unit
      }
      20 -> {
        (host as WalletPresenter).walletModel.refreshSubject(forceUpdate = true, initial = false)
        Unit
      }
      21 -> {
        RelayEvents.emit(0, Unit, (host as ProfileInputController).events)
        Unit
      }
      22 -> {
        (host as ProfileInputPresenter).profileModel.refresh()
        Unit
      }
      28 -> {
        // Emits code 1 into the shop-select controller's events.
        RelayEvents.emit(1, Unit, (host as ShopSelectController).events)
        Unit
      }
      else -> {
        ((host as PurchaseAnniversaryPresenter).historyModel as HistoryModelImpl)
          .scheduleRequest(HistoryModelImpl.Request.GetAnniversaryPurchase)
        Unit
      }
    }
  }
}
