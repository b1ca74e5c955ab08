/*
 * Turns sale-model streams, debounced deeplinks and view intents into actions, and reduce folds
 * each action into PreferredScreen.ViewState. The presenter's intent list is the only entry point
 * for data, and reduce is the only place that changes state. Each reduce result pairs the new
 * state with an optional lambda that holds deferred work such as model requests or navigation;
 * analytics calls run inside reduce itself. One-shot outputs (backdrop, link, share data) are
 * wrapped in SingleEvent, and the personalPromotion held in state is what later deeplink and
 * backdrop clicks look up by id.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.preferred

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.sale.entities.SalePage
import ru.ralvodex.friendsclub.ui.core.utils.mapErrorState
import timber.log.Timber
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.core.TabChangeModel
import ru.ralvodex.friendsclub.domain.core.Tabs
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.entities.AuthorizedTab
import ru.ralvodex.friendsclub.domain.entities.Deeplink
import ru.ralvodex.friendsclub.domain.entities.UserSession
import ru.ralvodex.friendsclub.domain.entities.sale.Backdrop
import ru.ralvodex.friendsclub.domain.entities.sale.Filter
import ru.ralvodex.friendsclub.domain.entities.toLinkMapper
import ru.ralvodex.friendsclub.domain.entities.wallet.BannerLinkType
import ru.ralvodex.friendsclub.domain.entities.wallet.PositionType
import ru.ralvodex.friendsclub.domain.entities.wallet.WalletBanners
import ru.ralvodex.friendsclub.domain.sale.SaleModel
import ru.ralvodex.friendsclub.domain.sale.SaleModelImpl
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.core.utils.filterLceContent
import ru.ralvodex.friendsclub.ui.routing.SparRoute

/**
 * parentScopeName is used only as the RouteContext when the sale details route is pushed.
 */
class PreferredPresenter @Inject constructor(
  appSchedulers: AppSchedulers,
  private val parentScopeName: String,
  private val router: Router<SparRoute, RouteContext>,
  val saleModel: SaleModel,
  val resourceReader: ResourceReader,
  private val analyticsService: AnalyticsService,
  private val tabChangeModel: TabChangeModel,
  private val deeplinksModel: DeeplinksModel
) : BaseDispatchingMviPresenter<PreferredScreen.View, PreferredScreen.ViewState, Action>(appSchedulers) {

  /**
   * All seven fields start as null; walletBanners stays null until the first promotions state
   * arrives and is reset to null on every refresh.
   */
  override fun initialState(): PreferredScreen.ViewState =
    PreferredScreen.ViewState(null, null, null, null, null, null, null)

  private val actionsReducer = ActionsReducer(this)

  /**
   * Adapts the base intent helper so view methods can be passed as references such as
   * PreferredScreen.View::refreshIntent.
   */
  private fun <T : Any> intentOf(binder: (PreferredScreen.View) -> Observable<T>): Observable<T> = intent { binder(it) }

  /**
   * The suppression covers the cast of sessionState() to an Observable of LceStateGeneric<Boolean,
   * Throwable> further down.
   */
  @Suppress("UNCHECKED_CAST")
  override fun getIntents(): List<Observable<out Action>> = listOf(
    saleModel.preferredSales()
      .map(::UpdateStateAction)
      .onErrorResumeNext(io.reactivex.functions.Function { error: Throwable ->
        Timber.e(error)
        // An empty list is emitted first so the screen drops its sales, and then the error is
        // re-thrown so retryWhen sees it; retryWhen waits for the next refresh intent (take(1))
        // before resubscribing to preferredSales, and autoConnect(0) keeps the refresh stream hot,
        // so a refresh sent before an error does not count.
        Observable.just(UpdateStateAction(emptyList())).concatWith(Observable.error(error))
      })
      .retryWhen(intentOf(PreferredScreen.View::refreshIntent).publish().autoConnect(0).let { refreshes ->
        io.reactivex.functions.Function { errors: Observable<Throwable> ->
          errors.switchMap { refreshes.take(1) }
        }
      }),
    saleModel
      .personalPromotionsState()
      .map { state -> state.mapErrorState(resourceReader) }
      .map(::UpdatePersonalPromotion),
    (saleModel
      .sessionState() as Observable<LceStateGeneric<Boolean, Throwable>>)
      .filter { it.content != null }
      .map { UpdateIsAuthorized(it.content == true) },
    deeplinksModel
      .observeDebouncedDeeplink()
      .map(::DeeplinkEvent),
    intentOf(PreferredScreen.View::favouriteIntent).map(::FavAction),
    intentOf(PreferredScreen.View::onAuthorizedClicked).map { AuthorizedClicked },
    intentOf(PreferredScreen.View::onAnalyticsScroll).map { AnalyticsScroll },
    intentOf(PreferredScreen.View::refreshIntent).map { RefreshAction },
    intentOf(PreferredScreen.View::showDetailsIntent).map(::OpenDetailsAction),
    intentOf(PreferredScreen.View::onBannerClicked).map(::BannerClicked),
    intentOf(PreferredScreen.View::onPromotionBackdropClicked).map(::PromotionBackdropClicked),
    intentOf(PreferredScreen.View::onPromotionBackdropDismissed).map { PromotionBackdropDismissed },
    // Campaign view is reported once both sources agree
    Observable.combineLatest(
      saleModel.responses
        .map { it.currentPage == SalePage.PREFERRED }
        .filter { it },
      saleModel.personalPromotionsState()
        .filterLceContent()
        .map { promotion -> !promotion.content?.backdrops.isNullOrEmpty() }
        .filter { it },
      BiFunction<Boolean, Boolean, SendEvent> { _, _ -> SendEvent }
    )
  )

  /**
   * Returns the new state and, when needed, a lambda that runs the side effects; a null second
   * element means nothing more is done.
   */
  override fun reduce(
    previousState: PreferredScreen.ViewState,
    action: Action
  ): Pair<PreferredScreen.ViewState, (() -> Action?)?> {
    return when (action) {
      is DeeplinkEvent -> {
        val deeplink = action.deeplink.deeplink
        // Only personal broadcast links are handled here; the deeplink is cleared even when no
        // backdrop matches, so a link that arrives before the promotions have loaded is consumed
        // without showing anything.
        if (deeplink is Deeplink.SaleListLink.PromoPersonalBroadcasts) {
          deeplinksModel.clearDeeplink()
          val backdrop = previousState.personalPromotion?.backdrops?.find { backdrop ->
            backdrop.id == deeplink.id
          }
          if (backdrop != null) {
            previousState.copy(promotionBackdrop = SingleEvent(backdrop)) to null
          } else {
            previousState to null
          }
        } else {
          previousState to null
        }
      }
      is FavAction -> {
        // State is unchanged; the favourite call is deferred, and its second argument is 2 when
        // the sale is already a favourite and 1 otherwise.
        previousState to {
          val sale = action.sale
          saleModel.favouriteSale(sale, if (sale.isFavourite) 2 else 1)
          null
        }
      }
      is OpenDetailsAction -> {
        // Analytics is logged at once, while the route built by push is only run when the returned
        // lambda is invoked.
        analyticsService.logEvent(
          Event.EVENT_CAMPAIGN_DETAILS_OPENED,
          mapOf(
            "id" to action.sale.id,
            "source" to "tap"
          )
        )
        val openDetails = router.push(
          SparRoute.SaleDetails(
            action.sale.id,
            filter = Filter.ALL,
            showShare = true
          ),
          RouteContext(parentScopeName)
        )
        previousState to {
          openDetails()
          null
        }
      }
      is UpdateStateAction -> previousState.copy(action.result) to null
      is BannerClicked -> {
        // If the banner is not found or has no link, the state is left as it is; a missing
        // linkType or link value returns from reduce before the tap is logged.
        previousState.walletBanners?.banners?.find { banner ->
          banner.id == action.id
        }?.bannerLink?.let { link ->
          val linkType = link.linkType ?: return previousState to null
          val linkUrl = link.link ?: return previousState to null
          analyticsService.logEvent(
            Event.EVENT_CAMPAIGN_TAP_CAMPAIGN,
            mapOf("id" to action.id.toString())
          )
          when (linkType) {
            BannerLinkType.BROWSER -> {
              // Browser links are only exposed as a one-shot linkUrl for the view to open.
              previousState.copy(linkUrl = SingleEvent(linkUrl)) to null
            }
            BannerLinkType.SCREEN,
            BannerLinkType.BACKDROP,
            BannerLinkType.BACKEND_BACKDROP -> {
              previousState to {
                val deeplink = linkUrl.toLinkMapper()
                when (deeplink) {
                  is Deeplink.SaleListLink.PromoPersonalBroadcasts -> {
                    // This link is handed back to the deeplink model, which can return it through
                    // observeDebouncedDeeplink as a DeeplinkEvent that opens the matching backdrop
                    // on this screen.
                    deeplinksModel.handleDeeplink(linkUrl)
                  }
                  else -> {
                    // Other links are handed over with a one-second time argument, and then the
                    // card tab is pushed.
                    deeplinksModel.handleDeeplink(linkUrl, TimeUnit.SECONDS, 1L)
                    router.push(SparRoute.AuthorizedTabsPage(AuthorizedTab.CARD))()
                  }
                }
                null
              }
            }
          }
        } ?: (previousState to null)
      }
      is PromotionBackdropClicked -> {
        // If no backdrop with that id has a button action, the state is left as it is; otherwise
        // every branch below clears promotionBackdrop.
        previousState.personalPromotion?.backdrops?.find { backdrop ->
          backdrop.id == action.id
        }?.button?.action?.let { backdropAction ->
          analyticsService.logEventWithoutProperties(Event.EVENT_CAMPAIGN_TAP_BUTTON_CAMPAIGN)
          when (backdropAction.type) {
            Backdrop.ActionType.CLOSE -> {
              previousState.copy(promotionBackdrop = null) to null
            }
            Backdrop.ActionType.DEEPLINK -> {
              previousState.copy(promotionBackdrop = null) to {
                // A null value is passed on as an empty string.
                deeplinksModel.handleDeeplink(backdropAction.value ?: "", TimeUnit.SECONDS, 1L)
                router.push(SparRoute.AuthorizedTabsPage(AuthorizedTab.CARD))()
                null
              }
            }
            Backdrop.ActionType.BROWSER -> {
              // A null value leaves linkUrl null, so nothing opens, but the backdrop is still
              // closed.
              previousState.copy(
                linkUrl = backdropAction.value?.let(::SingleEvent),
                promotionBackdrop = null
              ) to null
            }
            Backdrop.ActionType.SHARE -> {
              previousState.copy(
                promotionBackdrop = null,
                shareData = backdropAction.value?.let(::SingleEvent)
              ) to null
            }
            Backdrop.ActionType.WEB_VIEW -> {
              previousState.copy(promotionBackdrop = null) to {
                // The web view is pushed only when the action carries a URL.
                backdropAction.value?.let { url ->
                  router.push(SparRoute.KDPayWebView(url))()
                }
                null
              }
            }
          }
        } ?: (previousState to null)
      }
      is PromotionBackdropDismissed -> {
        previousState.copy(promotionBackdrop = null) to null
      }
      is RefreshAction -> {
        // Clearing walletBanners lets the next promotions state fill them again; both requests are
        // scheduled in the deferred lambda.
        previousState.copy(walletBanners = null) to {
          saleModel.scheduleRequest(SaleModelImpl.Request.GetSales)
          saleModel.scheduleRequest(SaleModelImpl.Request.GetPersonalPromotions)
          null
        }
      }
      is AuthorizedClicked -> {
        previousState to {
          tabChangeModel.changeTab(Tabs.LOGIN)
          null
        }
      }
      is UpdatePersonalPromotion -> {
        val personalPromotion = action.personalPromotionState.content
        when {
          // Content arriving with a null body falls to the else branch.
          action.personalPromotionState.isContent && personalPromotion != null -> {
            previousState.copy(
              personalPromotion = personalPromotion,
              walletBanners = personalPromotion.promotions
            ) to null
          }
          // Loading keeps the old banners visible, so there is no flicker during a refresh.
          action.personalPromotionState.isLoading -> {
            previousState to null
          }
          else -> {
            // Errors and empty content give an empty slider, not null, so the banner area shows no
            // banners rather than staying unset.
            previousState.copy(
              walletBanners = WalletBanners(PositionType.SLIDER, emptyList())
            ) to null
          }
        }
      }
      is SendEvent -> {
        // combineLatest emits again whenever either source emits true after both have done so, so
        // this event can be logged more than once.
        analyticsService.logEventWithoutProperties(Event.EVENT_CAMPAIGN_VIEW_CAMPAIGN)
        previousState to null
      }
      is AnalyticsScroll -> {
        // The property value is always the fixed string VALUE_PERSONAL.
        analyticsService.logEvent(
          Event.EVENT_CAMPAIGN_DETAILS_SWIPE_SCROLL,
          mapOf("campaign_details_swipe_scroll" to "VALUE_PERSONAL")
        )
        previousState to null
      }
      is UpdateIsAuthorized -> {
        // Session states with null content are filtered out upstream, so isAuthorized only changes
        // when the session is known.
        previousState.copy(isAuthorized = action.isAuthorized) to null
      }
    }
  }

}
