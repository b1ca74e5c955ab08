/*
 * Shows the sales of one set on a Conductor screen, with a banner and back navigation. The layout
 * is bound by hand and the Epoxy controller is attached. User input leaves as Rx streams:
 * favourite and item clicks come from the list, while scroll flips and shown-message
 * acknowledgements go through the shared events stream under integer keys. Each incoming view
 * state is diffed against the stored one and routed through the dispatcher into updateSales and
 * showFavMessage.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.sets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.airbnb.epoxy.EpoxyRecyclerView
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.util.getParentScope
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.domain.entities.sale.Sale
import ru.ralvodex.friendsclub.domain.entities.sale.Sales
import ru.ralvodex.friendsclub.domain.entities.sale.SalesSet
import ru.ralvodex.friendsclub.domain.sale.SaleModel
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.core.utils.showMessage
import ru.ralvodex.friendsclub.ui.sale.mvi.R
import ru.ralvodex.friendsclub.ui.sale.mvi.common.FavAction
import ru.ralvodex.friendsclub.ui.sale.mvi.databinding.SetsControllerBinding
import ru.ralvodex.friendsclub.ui.sale.mvi.items.createSaleView
import ru.ralvodex.friendsclub.ui.sale.mvi.list.list.model.SaleListEpoxy
import ru.ralvodex.friendsclub.ui.sale.mvi.sets.list.SetsEpoxyController

class SetsController : ScopedMviController<SetsScreen.ViewState, SetsScreen.View, SetsPresenter>(),
  SetsScreen.View {

  /**
   * The dispatcher's setsController points back at this controller. It is assigned at
   * construction, so the non-null assertion in render holds.
   */
  private val viewStateDispatcher = ViewStateDiffDispatcher().apply { setsController = this@SetsController }

  override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
    val view = inflater.inflate(R.layout.sets_controller, container, false)
    // id tracks the view being looked up, so the exception below names the first missing one.
    var id = R.id.scroll_view
    val scrollView = ViewBindings.findChildViewById(view, id) as EpoxyRecyclerView?
    if (scrollView != null) {
      id = R.id.top_app_bar
      val topAppBar = ViewBindings.findChildViewById(view, id) as Toolbar?
      if (topAppBar != null) {
        return SetsControllerBinding(view as CoordinatorLayout, scrollView, topAppBar)
      }
    }
    // Reached only when a required child is absent, and id still holds that child's id. For
    // example, it is top_app_bar when only the toolbar is missing.
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  override val scopedConfig =
    object : ScopedMviController.ScopedConfig {
      override val presenterClass: Class<*> get() = SetsPresenter::class.java
    }

  internal val epoxyController = SetsEpoxyController()

  /**
   * Whether the list last scrolled down; a scroll event is sent when the direction flips.
   */
  private var appBarDirection = false

  override fun onRootViewCreated(rootView: View) {
    with(viewBinding as SetsControllerBinding) {
      // scrollY > oldScrollY means moving down. Starting from false, a scroll from 0 to 40 sets
      // true and sends one event. Further downward scrolls send nothing, and a scroll from 40 to
      // 10 flips back and sends another event.
      scrollView.setOnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
          val currentMoment = scrollY > oldScrollY

          if (appBarDirection != currentMoment) {
            appBarDirection = currentMoment
            events.accept(EVENT_SCROLL to Unit)
          }
        }

      scrollView.setController(epoxyController)
      topAppBar.setNavigationOnClickListener { router.popCurrentController() }
    } //end with
  }

  override fun render(viewState: SetsScreen.ViewState) {
    val new = viewState
    // The previous state is null on the first render, and then everything is pushed. After that,
    // only the parts that changed are pushed.
    val old = stateHolder as SetsScreen.ViewState?
    val dispatcher = this.viewStateDispatcher.setsController!!
    if (old == null) {
      dispatcher.updateSales(new.sales, new.isLogged, new.set)
      dispatcher.showFavMessage(new.favAction)

    } else {
      val sales = new.sales
      val fav = new.favAction
      val set = new.set
      val log = new.isLogged

      val oldSales = old.sales
      val oldFav = old.favAction
      val oldSet = old.set
      val oldLog = old.isLogged

      // All three values feed one list rebuild, so a change in any of them reruns updateSales with
      // all three. Equality is by equals.
      if (sales != oldSales || log != oldLog || set  != oldSet) {
        dispatcher.updateSales(sales, log, set)
      }
      // An equal Pair, with the same action and the same Int, counts as unchanged and shows no
      // second message.
      if (fav != oldFav) {
        dispatcher.showFavMessage(fav)
      }
    }
  }

  /**
   * Null means there is nothing to show, and no event is sent. Otherwise the text follows the
   * action, and EVENT_FAV_MESSAGE_SHOWN is emitted afterwards, which surfaces as favMessageShown.
   */
  fun showFavMessage(favAction: Pair<FavAction, Int>?) {
    if (favAction == null) return

    val msg = when (favAction.first) {
      FavAction.ADD    -> resources!!.getString(R.string.fav_added)
      FavAction.DELETE -> resources!!.getString(R.string.fav_removed)
    }
    showMessage(msg)

    events.accept(EVENT_FAV_MESSAGE_SHOWN to Unit)
  }

  /**
   * Does nothing until both states exist with non-null content. The sales become sale views and
   * the set supplies the banner's name and logo, and both reach the Epoxy controller in one
   * setData call.
   */
  fun updateSales(
    lce: LceStateGeneric<*, *>?,
    isLogged: Boolean?,
    lceSet: LceStateGeneric<*, *>?
  ) {
    if (lce == null || lceSet == null) return

    val set = lceSet.content as SalesSet? ?: return
    val list = (lce.content as Sales? ?: return).getOnlySales().map {
      // isLogged goes through unchanged as the first argument, while the second argument gets
      // false when the login state is unknown.
      it.createSaleView(isLogged, isLogged ?: false, false)
    }
    val epoxy = SaleListEpoxy(list, null, null, isLogged ?: false)
    val info = SetsScreen.BannerInfo(set.name, set.logoUrlSet)

    epoxyController.setData(epoxy, info)
  }

  /**
   * Every dependency comes from screenScope, which must be non-null here. The screen key must be a
   * SetsKey, and its setId becomes the Params.
   */
  override fun createPresenter(): SetsPresenter {
    //region DI
    val schedulers = screenScope!!.getInstance(AppSchedulers::class.java)
    val navigator = getParentScope()
    val key = getScreenKey() as SetsKey
    val screen = SetsScreen.Params(key.setId)
    // The Router is fetched by class, so its type arguments are unchecked and are assumed to be
    // SparRoute and RouteContext.
    @Suppress("UNCHECKED_CAST")
    val router = screenScope!!.getInstance(Router::class.java) as Router<SparRoute, RouteContext>
    val resMan = screenScope!!.getInstance(ResourceReader::class.java)
    val analytics = screenScope!!.getInstance(AnalyticsService::class.java)
    val providerModel = screenScope!!.getInstance(SaleModel::class.java)
    //endregion

    return SetsPresenter(
      schedulers,
      navigator,
      screen,
      router,
      resMan,
      analytics,
      providerModel
                        )
  }

  override fun onFavouriteChanged(): Observable<Sale> = epoxyController.favClicks()

  /**
   * Clicks on items without a sale are dropped before mapping to the sale id.
   */
  override val detailsOpen: Observable<String>
    get() = epoxyController.itemClicks().filter { it.sale != null }.map { it.sale!!.id }

  // The set is loaded whole: there is no error view to retry from and no next page.
  override val retry: Observable<Unit> get() = Observable.never()

  override val loadNextPage: Observable<Unit> get() = Observable.never()

  override val scroll: Observable<Unit> get() = events.filterEvents(EVENT_SCROLL)

  override val favMessageShown: Observable<Unit> get() = events.filterEvents(EVENT_FAV_MESSAGE_SHOWN)

  /**
   * Integer keys are paired with Unit on events and matched by filterEvents. Keep them distinct so
   * each stream receives only its own events.
   */
  companion object {
    const val EVENT_SCROLL = 1
    const val EVENT_FAV_MESSAGE_SHOWN = 2
  }
}
