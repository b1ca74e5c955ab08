/*
 * Drives the sale details screen. getIntents turns the sale, session and purchase-list streams and
 * the view's action clicks into ScreenActions. reduce folds each action into a new ViewState.
 * Alongside the state, reduce can return a deferred step that navigates, handles a deeplink or
 * schedules a purchase request, and that step may return a follow-up action. For example, an
 * ActionClick on an Internal sale returns a DeeplinkEvent, and the DeeplinkEvent branch then
 * chooses where to navigate. attachView clears the pending sale deeplink that opened the screen,
 * but only if no other link has replaced it.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.details

import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.mergeWithAction
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModelImpl
import ru.ralvodex.friendsclub.domain.entities.AuthorizedTab
import ru.ralvodex.friendsclub.domain.entities.Deeplink
import ru.ralvodex.friendsclub.domain.entities.DeeplinkData
import ru.ralvodex.friendsclub.domain.entities.purchases.FuturePurchaseList
import ru.ralvodex.friendsclub.domain.entities.purchases.FuturePurchaseSaleInfo
import ru.ralvodex.friendsclub.domain.entities.sale.Sale
import ru.ralvodex.friendsclub.domain.entities.sale.saleIsActive
import ru.ralvodex.friendsclub.domain.purchases.PurchasesModel
import ru.ralvodex.friendsclub.domain.purchases.PurchasesModelImpl
import ru.ralvodex.friendsclub.domain.purchases.Request
import ru.ralvodex.friendsclub.domain.sale.SaleModel
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import timber.log.Timber

/**
 * The screen is bound to one sale through params.sale, and every stream below is filtered by that
 * sale's id.
 */
class SaleDetailsPresenter @Inject constructor(
  schedulers: AppSchedulers,
  val params: SaleDetailsKey,

  val resourceReader: ResourceReader,
  private val saleModel: SaleModel,
  val purchasesModel: PurchasesModel,
  private val router: Router<Route, RouteContext>,
  private val deeplinksModel: DeeplinksModel,
  private val analyticsService: AnalyticsService
) : BaseDispatchingMviPresenter<SaleDetailsScreen.View, SaleDetailsScreen.ViewState, ScreenAction>(schedulers) {

  private val actionsReducer = ActionsReducer(this)

  override fun attachView(view: SaleDetailsScreen.View) {
    super.attachView(view)
    // Consume the pending sale deeplink that opened this screen, unless another one replaced it
    val deeplinks = deeplinksModel as DeeplinksModelImpl
    // If a different link has become pending, the method returns before clearing it, so that newer
    // link stays pending.
    if (deeplinks.getCurrentDeeplink().deeplink !is Deeplink.NoLink) {
      val deeplink = deeplinks.getCurrentDeeplink().deeplink
      if (deeplink !is Deeplink.SaleListLink.SaleById) {
        Timber.w(
          "Deeplink has already changed (current = ${deeplink.javaClass}" +
            " vs required ${Deeplink.SaleListLink.SaleById::class.java})"
        )
        return
      }
      // Reached only when the pending link is a SaleById link, which is then cleared.
      deeplinks.clearDeeplink()
    }
  }

  override fun initialState(): SaleDetailsScreen.ViewState = SaleDetailsScreen.ViewState()

  /**
   * The first stream emits params.sale immediately, so the screen shows the passed sale before any
   * model data arrives. Later UpdateSale actions replace it with fresher copies.
   */
  override fun getIntents(): List<Observable<out ScreenAction>> {
    // The cast lets ProfileLoaded later read the session content as a Boolean.
    @Suppress("UNCHECKED_CAST")
    val sessionState = (saleModel.sessionState() as Observable<LceStateGeneric<Boolean, Throwable>>)
      .filter { it.isContent }
    // This one stream is reused by four intents: sale updates, errors, the favourite flag and the
    // purchase check.
    val saleByIdState = saleModel.saleByIdState()
    return listOf(
      Observable.just(params.sale)
        .map { UpdateSale(it) },
      saleByIdState
        .filter { it.isContent }
        .map { it.content!! }
        .filter { it.id == params.sale.id }
        .map { UpdateSale(it) },
      saleModel.salesState()
        .filter { it.isContent }
        .filter { state -> state.content!!.getOnlySales().any { it.id == params.sale.id } }
        .map { state -> state.content!!.getOnlySales().first { it.id == params.sale.id } }
        .map { UpdateSale(it) },
      saleByIdState
        .filter { it.isError }
        .map { it.localizeErrorState(resourceReader).error.orEmpty() }
        .map { UpdateSaleError(it) },
      intent { it.actionClickIntent() }
        .map { ActionClick },
      sessionState
        .map { ProfileLoaded(it) },
      saleByIdState
        .delaySubscription(sessionState)
        .filter { it.isContent }
        .filter { it.content!!.id == params.sale.id }
        .map { UpdateFavourite(it.content!!.isFavourite) },
      (purchasesModel as PurchasesModelImpl).listChanges
        .filter { it.isContent }
        .filter { params.sale.actionType == Sale.ActionTypes.Default }
        .map { state -> (state.content as FuturePurchaseList).getNotPurchased().any { it.isSale() && it.getRequiredSale().saleId == params.sale.id } }
        .map { UpdateHavePurchase(it) }
        .mergeWithAction { UpdateHavePurchase(false) }
    )
  }

  /**
   * The second element of the pair is either null or a deferred function. When run, that function
   * returns the next action, or null to end the chain.
   */
  override fun reduce(
    previousState: SaleDetailsScreen.ViewState,
    action: ScreenAction
  ): Pair<SaleDetailsScreen.ViewState, (() -> ScreenAction?)?> =
    when (action) {
      is DeeplinkEvent -> {
        val deeplink = action.deeplinkData.deeplink
        // For these card links, the pending deeplink is cleared during reduce. The deferred step
        // then passes the link to handleDeeplink with a one-second argument and resets the root to
        // the coupons tab.
        if (deeplink is Deeplink.CardLink.Root ||
          deeplink == Deeplink.CardLink.Rules ||
          deeplink == Deeplink.CardLink.OpenBarCode ||
          deeplink == Deeplink.CardLink.Status ||
          deeplink == Deeplink.CardLink.StatusRules ||
          deeplink == Deeplink.CardLink.Tickets.Root
        ) {
          (deeplinksModel as DeeplinksModelImpl).clearDeeplink()
          previousState to {
            deeplinksModel.handleDeeplink(action.deeplinkData.link, TimeUnit.SECONDS, 1L)
            (router as ConductorAppRouter).setRoot(SparRoute.AuthorizedTabsPage(AuthorizedTab.COUPONS)).invoke()
            null
          }
        } else if (deeplink == Deeplink.ProfileLink.MasterAccount.More) {
          // push is called here, during reduce, but the navigation it returns only runs when the
          // deferred step invokes it.
          val openAccountMore = router.push(SparRoute.AccountMore)
          previousState to {
            openAccountMore.invoke()
            null
          }
        } else if (deeplink is Deeplink.OnlineShop) {
          // Online shop links do not change the root, unlike the other branches. This screen is
          // popped only when the back stack holds more than one controller.
          previousState to {
            deeplinksModel.handleDeeplink(action.deeplinkData.link, TimeUnit.SECONDS, 1L)
            val appRouter = router as ConductorAppRouter
            // Leave this screen when there is somewhere to go back to
            if (appRouter.conductorRouter.backstackSize > 1) {
              appRouter.conductorRouter.popCurrentController()
            }
            null
          }
        } else if (deeplink is Deeplink.ProfileLink) {
          previousState to {
            deeplinksModel.handleDeeplink(action.deeplinkData.link, TimeUnit.SECONDS, 1L)
            (router as ConductorAppRouter).setRoot(SparRoute.AuthorizedTabsPage(AuthorizedTab.PROFILE)).invoke()
            null
          }
        } else {
          // This is the fallback for all other links. The wallet analytics event is logged during
          // reduce, before the deferred step resets the root to the card tab.
          if (action.deeplinkData.deeplink is Deeplink.CardLink.Wallet.Root) {
            analyticsService.logEventWithoutProperties(Event.EVENT_TRANSITION_DEEPLINK_WALLET_FC_CAMPAIGN)
          }
          previousState to {
            deeplinksModel.handleDeeplink(action.deeplinkData.link, TimeUnit.SECONDS, 1L)
            (router as ConductorAppRouter).setRoot(SparRoute.AuthorizedTabsPage(AuthorizedTab.CARD)).invoke()
            null
          }
        }
      }
      is UpdateSale -> previousState.copy(
        sale = action.sale,
        // Prefer the details image, fall back to the list image.
        imageUrl = action.sale.let { saleToUpdate ->
          if (!saleToUpdate.detailsImageUrl.isNullOrBlank()) {
            // The !! cannot fail here because the value was just checked for null or blank. For
            // example, a blank detailsImageUrl with imgUrl "a.png" gives "a.png", and two blank
            // values give "".
            saleToUpdate.detailsImageUrl!!
          } else if (!saleToUpdate.imgUrl.isNullOrBlank()) {
            saleToUpdate.imgUrl!!
          } else {
            ""
          }
        },
        partners = action.sale.let {
          val date = it.date.replace(" ", "\u00A0")
          if (it.partners.isNullOrBlank()) date else "$date · ${it.partners}"
        },
        categories = action.sale.categories
          .filter { it.name.isNotBlank() }
          .joinToString(" ") { it.name },

        fyiText = action.sale.attention.let { attention ->
          if (attention.isNullOrBlank()) {
            // A null or blank attention leaves fyiText null rather than producing a formatted
            // empty string.
            null
          } else {
            resourceReader.getFormattedString(R.string.sale_details_fyi_format, attention)
          }
        },
        rules = action.sale.rules,

        title = action.sale.title,
        descriptions = action.sale.description,
        type = action.sale.type,
        saleIsActive = action.sale.saleIsActive()
      ) to null

      is UpdateSaleError -> previousState.copy(error = action.error) to null
      is UpdateFavourite -> previousState.copy(hasFavourite = action.enabled) to null
      is UpdateHavePurchase -> previousState.copy(havePurchase = action.have) to null
      is ProfileLoaded -> previousState.copy(hasProfile = action.state.content as Boolean?) to null

      is ActionClick -> {
        // Clicks are ignored until some UpdateSale has set a sale in the state.
        val sale = previousState.sale
        if (sale == null) {
          previousState to null
        } else {
          analyticsService.logEventWithoutProperties(Event.EVENT_CAMPAIGN_BUTTON_CLICK)
          when (sale.actionType) {
            Sale.ActionTypes.External -> {
              // External sales only store the URL in the state and produce no follow-up action.
              previousState.copy(externalUrl = sale.action.orEmpty()) to null
            }
            Sale.ActionTypes.Internal -> {
              // The action string becomes both the pending link and its raw link, converted by
              // morphToReal. The follow-up DeeplinkEvent then sends it through the DeeplinkEvent
              // branch above.
              val deeplinkData = DeeplinkData(Deeplink.PendingLink(sale.action.orEmpty()), sale.action.orEmpty())
                .morphToReal()
              deeplinksModel.handleDeeplink(sale.action.orEmpty())
              previousState to {
                DeeplinkEvent(deeplinkData)
              }
            }
            Sale.ActionTypes.Default -> {
              // The flag flips in the state at once, with null counted as false. The request is
              // scheduled from the old value: a previous true removes the purchase, while false or
              // null adds one. For example, null becomes true and schedules AddPurchase.
              previousState.copy(havePurchase = !(previousState.havePurchase ?: false)) to {
                if (previousState.havePurchase == true) {
                  (purchasesModel as PurchasesModelImpl).scheduleRequest(Request.RemovePurchaseFromSale(sale.id))
                } else {
                  analyticsService.logEventWithoutProperties(Event.EVENT_PURCHASE_ADD_FROM_SALE)
                  (purchasesModel as PurchasesModelImpl).scheduleRequest(
                    Request.AddPurchase(
                      sale.title,
                      FuturePurchaseSaleInfo(
                        saleId = sale.id,
                        saleType = when (sale.type) {
                          // Each Sale.Type maps to a fixed integer saleType, and a null type maps
                          // to 0.
                          Sale.Type.Discount -> 2
                          Sale.Type.Bonus -> 1
                          Sale.Type.Hybrid -> 3
                          Sale.Type.InsidePartner -> 4
                          Sale.Type.OutsidePartner -> 5
                          Sale.Type.Featured -> 6
                          Sale.Type.Present -> 7
                          Sale.Type.ActionBonus -> 8
                          Sale.Type.Delivery -> 9
                          null -> 0
                        },
                        saleEndDate = sale.endDate.atStartOfDay()
                      ),
                      true
                    )
                  )
                }
                // The purchase request produces no follow-up action.
                null
              }
            }
          }
        }
      }
    }
}
