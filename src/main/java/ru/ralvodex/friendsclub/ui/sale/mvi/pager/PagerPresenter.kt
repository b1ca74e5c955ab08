/*
 * Runs the sale pager screen as an MVI presenter. Favourite clicks, page selections, debounced
 * deeplinks, the sale model's load state and its personal-sales flag are each turned into a
 * ScreenAction, and reduce maps each action to a new ViewState plus an optional command. Several
 * branches only re-dispatch a SelectPage through actionCommand, so analytics and the page-change
 * request to the sale model are handled in one place.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.pager

import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.Command
import ru.ralvodex.base.ui.mvi.core.actionCommand
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.entities.Deeplink
import ru.ralvodex.friendsclub.domain.entities.sale.Sales
import ru.ralvodex.friendsclub.domain.sale.SaleModel
import ru.ralvodex.friendsclub.domain.sale.SaleModelImpl
import ru.ralvodex.friendsclub.domain.sale.entities.SalePage
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.sale.mvi.pager.PagerScreen.View
import ru.ralvodex.friendsclub.ui.sale.mvi.pager.PagerScreen.ViewState

class PagerPresenter @Inject
constructor(
  schedulers: AppSchedulers,
  val scopeName: String,
  val router: Router<SparRoute, RouteContext>,
  val analyticsService: AnalyticsService,
  val deeplinksModel: DeeplinksModel,
  val saleModel: SaleModel
) :
  BaseDispatchingMviPresenter<View, ViewState, ScreenAction>(schedulers) {

  val actionsReducer = ActionsReducer(this)

  // Starts with no page chosen, both pages offered and the loader shown over an empty list, so the
  // first UpdateSales decides when loading ends.
  override fun initialState(): ViewState = ViewState(
    page = null,
    pages = listOf(SalePage.ALL, SalePage.PREFERRED),
    listIsEmpty = true,
    isLoading = true
  )

  // The personal-sales stream drops responses without the flag and skips repeats, so a page switch
  // is sent only when the flag changes: true, true, false gives PREFERRED, then ALL.
  override fun getIntents(): List<Observable<out ScreenAction>> {
    return listOf(
      intent { it.favouriteClicks }.map { FavouriteClicked },
      intent { it.pageSelected }.map(::SelectPage),
      deeplinksModel.observeDebouncedDeeplink().map {
        DeeplinkEvent(it)
      },
      (saleModel as SaleModelImpl).salesState().map(::UpdateSales),
      saleModel.responses
        .filter { it.havePersonalSales != null }
        .map { it.havePersonalSales!! }
        .distinctUntilChanged()
        .map(::UpdateHavePreferredSales)
    )
  }

  override fun reduce(previousState: ViewState, action: ScreenAction): Pair<ViewState, Command<ScreenAction>?> {
    return when (action) {
      is DeeplinkEvent -> when (action.deeplinkData.deeplink) {
        is Deeplink.SaleListLink.Root -> {
          deeplinksModel.clearDeeplink()
          val selectPage = SelectPage(SalePage.ALL)
          previousState to actionCommand(selectPage)
        }
        is Deeplink.SaleListLink.Favourites -> {
          deeplinksModel.clearDeeplink()
          previousState to actionCommand(FavouriteClicked)
        }
        is Deeplink.SaleListLink.Preferred -> {
          deeplinksModel.clearDeeplink()
          val selectPage = SelectPage(SalePage.PREFERRED)
          previousState to actionCommand(selectPage)
        }
        else -> previousState to null
      }
      is FavouriteClicked -> {
        analyticsService.logEventWithoutProperties(Event.EVENT_CAMPAIGN_FAVOURITE_OPENED)
        // push only builds the navigation function; it runs later inside the command, so reduce
        // itself only logs the event.
        val navigation = router.push(SparRoute.SalesFavourite, RouteContext(scopeName))
        previousState to command {
          navigation()
        }
      }
      is SelectPage -> {
        // Analytics fire only on a real page change, but a repeated SelectPage for the current
        // page still sends ChangeCurrentPage to the sale model.
        if (previousState.page != action.page) {
          when (action.page) {
            SalePage.ALL -> analyticsService.logEventWithoutProperties(Event.EVENT_CAMPAIGN_NEW_OPENED)
            SalePage.PREFERRED -> analyticsService.logEventWithoutProperties(Event.EVENT_CAMPAIGN_NEW_PERSONAL_OPENED)
          }
        }
        previousState.copy(page = action.page) to command {
          (saleModel as SaleModelImpl).scheduleRequest(SaleModelImpl.Request.ChangeCurrentPage(action.page))
        }
      }
      is UpdateHavePreferredSales -> {
        val selectPage = SelectPage(if (action.have) SalePage.PREFERRED else SalePage.ALL)
        previousState to actionCommand(selectPage)
      }
      is UpdateSales -> {
        val sales = action.sales
        when {
          sales.isContent -> {
            // Content whose list is null or empty counts as an empty list.
            val listIsEmpty = (sales.content as Sales?)?.list.isNullOrEmpty()
            previousState.copy(listIsEmpty = listIsEmpty, isLoading = false) to null
          }
          // On error the loader is hidden and the list is treated as empty.
          sales.isError -> previousState.copy(listIsEmpty = true, isLoading = false) to null
          // While loading, the loader is shown only if there is no list yet
          else -> previousState.copy(isLoading = previousState.listIsEmpty) to null
        }
      }
    }
  }

}
