/*
 * Drives the sale list screen as an MVI presenter. Model streams (session, categories, chosen
 * category, first deeplink, sales load state) and view intents are mapped to ScreenAction values,
 * and reduce folds each one into a new ViewState. Each reducer step returns the next state plus an
 * optional callback that runs side effects such as model requests, router pushes or analytics and
 * returns a follow-up action or null. The raw sales stay in state unfiltered, and the epoxy list
 * is rebuilt from them with the current SaleInfo and login flag whenever the category, filter or
 * load state changes.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.list

import app.actions2.PresenterActionInvoker
import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.mergeWithAction
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModelImpl
import ru.ralvodex.friendsclub.domain.entities.Deeplink
import ru.ralvodex.friendsclub.domain.entities.sale.Category
import ru.ralvodex.friendsclub.domain.entities.sale.Filter
import ru.ralvodex.friendsclub.domain.entities.sale.ISale
import ru.ralvodex.friendsclub.domain.entities.sale.Sale
import ru.ralvodex.friendsclub.domain.entities.sale.Sales
import ru.ralvodex.friendsclub.domain.sale.SaleModel
import ru.ralvodex.friendsclub.domain.sale.SaleModelImpl
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.FavouriteActionParamValues
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.sale.mvi.items.createSaleView
import ru.ralvodex.friendsclub.ui.sale.mvi.list.list.model.SaleListEpoxy
import timber.log.Timber

/**
 * The second element is a deferred side effect returning a follow-up ScreenAction or null; every
 * callback built in this presenter returns null.
 */
private typealias Result = Pair<SaleListScreen.ViewState, (() -> ScreenAction?)?>

class SaleListPresenter @Inject constructor(
  schedulers: AppSchedulers,
  private val parentScopeName: String,
  val saleModel: SaleModel,
  private val router: Router<SparRoute, RouteContext>,
  private val resourceReader: ResourceReader,
  private val deeplinkModel: DeeplinksModel,
  private val analyticsService: AnalyticsService
) : BaseDispatchingMviPresenter<SaleListScreen.View, SaleListScreen.ViewState, ScreenAction>(schedulers) {

  // The JVM name keeps this property's getter from clashing with the overridden getIntents();
  // being lateinit, reading it before getIntents() has run throws.
  @get:JvmName("intentsSource")
  lateinit var intents: List<Observable<out ScreenAction>>

  // Nothing is loaded yet: listIsEmpty is null for "unknown", filter and category start at ALL,
  // and the dialog is hidden with no categories until UpdateCategories arrives.
  override fun initialState(): SaleListScreen.ViewState {
    return SaleListScreen.ViewState(
      sales = null,
      saleListEpoxy = SaleListEpoxy(
        null,
        null,
        SaleListEpoxy.SaleInfo(
          filter = Filter.ALL,
          category = Category.ALL
        ),
        false
      ),
      error = null,
      listIsEmpty = null,
      selectedCategory = Category.ALL,
      categoryDialog = SaleListScreen.CategoryDialog(
        isVisible = false,
        title = resourceReader.getString(R.string.sales_category_choice_title),
        buttonText = resourceReader.getString(R.string.sale_categories_commit),
        categories = emptyList(),
        initalSelected = Category.ALL
      )
    )
  }

  // The session stream is filtered to content states, so both the login flag and the categories
  // wait until the session has content.
  override fun getIntents(): List<Observable<out ScreenAction>> {
    //region Model
    @Suppress("UNCHECKED_CAST")
    val loggedState = (saleModel.sessionState() as Observable<LceStateGeneric<Boolean, Throwable>>)
      .filter { it.isContent }
    // Every content emission of the session starts a new categories request through flatMap.
    val categories = loggedState
      .flatMap { saleModel.categories() }
    // The category stream from saleModel.responses drops responses without a category and uses
    // distinctUntilChanged, so repeating the same category does not rebuild the list again.
    intents = listOf(
      loggedState
        .map { UpdateIsLogged(it.content == true) },
      categories
        .map { UpdateCategories(it) }
        .mergeWithAction { RefreshSales },

      saleModel.responses
        .filter { it.category != null }
        .map { it.category!! }
        .distinctUntilChanged()
        .map { UpdateCategory(it) },

      deeplinkModel
        .observeFirstDeeplink()
        .toObservable()
        .map(::DeeplinkPush),
      //endregion

      //region UI
      intent { it.categoryCheckedIntent() }.map { CategoryChecked(it) },
      intent { it.categoryClickIntent() }.map { CategoryClick },
      intent { it.categorySelectedIntent() }.map { CategorySelected },
      intent { it.categoryDialogDismissIntent() }.map { CategoryDialogDismiss },
      intent { it.filterIntent() }.map { FilterAction(it) },
      intent { it.favouriteIntent() }.map { FavouriteAction(it) },
      saleModel.salesState()
        .map { UpdateLceState(it) }
        // the list loads the sales from the server (stored ones on failure) and the personal promotions
        .mergeWithAction(PresenterActionInvoker(this, 19)),
      intent { it.refreshIntent() }.map { RefreshSales },
      intent { it.showCatalogIntent() }.map { ShowCatalog },
      intent { it.showDetailsIntent() }.map { ShowDetails(it) },
      intent { it.analyticsScrollIntent() }.map { AnalyticsScroll }
      //endregion
    )
    // The same list is kept in intents, so later reads of the property see these streams.
    return intents
  }

  // The nested reducer holds the presenter to reach its private router, models, resource reader
  // and analytics.
  private val reducer = ActionsReducer(this)
  override fun reduce(
    state: SaleListScreen.ViewState,
    action: ScreenAction
  ): Pair<SaleListScreen.ViewState, (() -> ScreenAction?)?> =
    with(reducer) {
      // This when is the return value, so it must cover every ScreenAction subtype; a new action
      // needs a branch here.
      when (action) {
        is AnalyticsScroll -> analyticsScroll(state)
        is UpdateLceState -> updateLceState(state, action)
        is DeeplinkPush -> deeplink(state, action)
        is UpdateIsLogged -> updateIsLogged(state, action.isLogged)

        is CategorySelected -> categoryCommitted(state)
        is CategoryDialogDismiss -> hideCategoryDialog(state)
        is CategoryChecked -> categoryChecked(state, action.id)
        is UpdateCategories -> updateCategories(state, action)
        is CategoryClick -> showCategoryDialog(state)
        is UpdateCategory -> updateCategory(state, action)
        is FilterAction -> updateFilter(state, action.filter)

        is FavouriteAction -> toggleFavourite(state, action.model)
        is ShowDetails -> showDetails(state, action.model)
        is ShowCatalog -> showCatalog(state)
        is RefreshSales -> refreshSales(state)
      }
    }

  private class ActionsReducer(private val presenter: SaleListPresenter) {

    /**
     * Dismissing restores selectedCategory to the value saved when the dialog opened, which
     * discards any unconfirmed checks.
     */
    fun hideCategoryDialog(state: SaleListScreen.ViewState): Result {
      return state.copy(
        selectedCategory = state.categoryDialog.initalSelected,
        categoryDialog = state.categoryDialog.copy(
          isVisible = false
        )
      ) to null
    }

    fun categoryChecked(state: SaleListScreen.ViewState, categoryId: String): Result {
      // An unknown id falls back to ALL; ALL itself is in the list because updateCategories
      // prepends it.
      val category = state.categoryDialog.categories.firstOrNull { it.id == categoryId } ?: Category.ALL
      return state.copy(
        selectedCategory = category
      ) to null
    }

    /**
     * initalSelected snapshots the current category, so hideCategoryDialog can revert to it.
     */
    fun showCategoryDialog(state: SaleListScreen.ViewState): Result {
      return state.copy(
        categoryDialog = state.categoryDialog.copy(
          isVisible = true,
          initalSelected = state.selectedCategory
        )
      ) to null
    }

    /**
     * Commit only hides the dialog and asks the model to change category; the list is rebuilt
     * later, when the model's response arrives as UpdateCategory.
     */
    fun categoryCommitted(state: SaleListScreen.ViewState): Result {
      presenter.analyticsService.logEvent(
        Event.EVENT_CAMPAIGN_NEW_FILTER_CATEGORY,
        mapOf("campaign_filter_category_source" to "menu")
      )
      return state.copy(
        categoryDialog = state.categoryDialog.copy(
          isVisible = false
        )
      ) to {
        (presenter.saleModel as SaleModelImpl).scheduleRequest(
          SaleModelImpl.Request.ChangeCategory(state.selectedCategory)
        )
        null
      }
    }

    fun updateCategories(state: SaleListScreen.ViewState, action: UpdateCategories): Result {
      // ALL is put first so the dialog always offers a way back to the unfiltered list.
      return state.copy(
        categoryDialog = state.categoryDialog.copy(
          categories = listOf(Category.ALL) + action.categories
        )
      ) to null
    }

    /**
     * When sales or saleInfo are missing, the list is left as it is, but the category is still
     * recorded in selectedCategory and in the dialog snapshot.
     */
    fun updateCategory(state: SaleListScreen.ViewState, action: UpdateCategory): Result {
      val saleInfo = state.saleListEpoxy.saleInfo
      val sales = state.sales
      val epoxy = if (saleInfo != null && sales != null) {
        buildSaleList(
          sales = sales,
          showCategory = action.newCategory,
          isLogged = state.saleListEpoxy.isLoggedIn,
          filter = saleInfo.filter
        )
      } else {
        state.saleListEpoxy
      }
      // listIsEmpty is true when no item is a sale; for example, a list holding two sets and no
      // sales counts as empty. It is null when the list has no sales yet.
      return state.copy(
        saleListEpoxy = epoxy,
        selectedCategory = action.newCategory,
        categoryDialog = state.categoryDialog.copy(
          initalSelected = action.newCategory
        ),
        listIsEmpty = epoxy.sales?.none { it.isSale }
      ) to null
    }

    fun updateFilter(state: SaleListScreen.ViewState, filter: Filter): Result {
      // The filter is logged to analytics before any check, so it is logged even when there is
      // nothing to rebuild.
      filterToString(filter)
        .let { filterName ->
          presenter.analyticsService.logEvent(
            Event.EVENT_CAMPAIGN_NEW_FILTER_SHOP,
            mapOf("campaign_filter_shop_name" to filterName)
          )
        }
      val saleInfo = state.saleListEpoxy.saleInfo
      val sales = state.sales
      val epoxy = if (saleInfo != null && sales != null) {
        buildSaleList(
          sales = sales,
          isLogged = state.saleListEpoxy.isLoggedIn,
          filter = filter,
          showCategory = saleInfo.category
        )
      } else {
        state.saleListEpoxy
      }
      return state.copy(
        saleListEpoxy = epoxy,
        listIsEmpty = epoxy.sales?.none { it.isSale }
      ) to null
    }

    /**
     * Content rebuilds the list from fresh sales; an error clears the shown items and keeps the
     * message; any other state clears the error and marks the list non-empty.
     */
    fun updateLceState(state: SaleListScreen.ViewState, action: UpdateLceState): Result {
      val lce = action.state
      if (lce.isContent) {
        val sales = lce.content
        val saleInfo = state.saleListEpoxy.saleInfo
        val epoxy = if (saleInfo != null && sales != null) {
          buildSaleList(
            sales = sales,
            showCategory = saleInfo.category,
            filter = saleInfo.filter,
            isLogged = state.saleListEpoxy.isLoggedIn
          )
        } else {
          state.saleListEpoxy
        }
        return state.copy(
          sales = sales,
          saleListEpoxy = epoxy,
          error = null,
          listIsEmpty = epoxy.sales?.isEmpty()
        ) to null
      }
      if (lce.isError) {
        return state.copy(
          listIsEmpty = false,
          error = lce.error?.message,
          saleListEpoxy = state.saleListEpoxy.copy(sales = null)
        ) to null
      }
      return state.copy(error = null, listIsEmpty = false) to null
    }

    /**
     * Each link type consumes the pending deeplink; the Root and Gallery branches first check that
     * it has not been replaced since it was emitted.
     */
    fun deeplink(state: SaleListScreen.ViewState, action: DeeplinkPush): Result {
      val deeplink = action.data.deeplink
      return when {
        deeplink is Deeplink.SaleListLink.Root -> {
          (presenter.deeplinkModel as DeeplinksModelImpl).run {
            val currentDeeplink = getCurrentDeeplink().deeplink
            // A differing current deeplink means a newer one is pending, so it is logged and left
            // in place instead of being reset.
            if (currentDeeplink !is Deeplink.SaleListLink.Root) {
              Timber.w("Deeplink has already changed (current = ${currentDeeplink::class.java} vs required ${Deeplink.SaleListLink.Root::class.java})")
            } else {
              resetDeeplink()
            }
          }
          state to null
        }
        deeplink is Deeplink.SaleListLink.Gallery -> {
          (presenter.deeplinkModel as DeeplinksModelImpl).run {
            val currentDeeplink = getCurrentDeeplink().deeplink
            if (currentDeeplink !is Deeplink.SaleListLink.Gallery) {
              Timber.w("Deeplink has already changed (current = ${currentDeeplink::class.java} vs required ${Deeplink.SaleListLink.Gallery::class.java})")
            } else {
              resetDeeplink()
            }
          }

          // push builds the navigation now, but it only runs when the returned callback is
          // invoked.
          val openGallery = presenter.router.push(SparRoute.SaleGallery)
          state to {
            openGallery.invoke()
            null
          }
        }
        // Details opened from a link always use Filter.ALL and the parent scope's RouteContext.
        deeplink is Deeplink.SaleListLink.SaleById -> {
          (presenter.deeplinkModel as DeeplinksModelImpl).resetDeeplink()
          state to {
            presenter.analyticsService.logEvent(
              Event.EVENT_CAMPAIGN_DETAILS_OPENED,
              mapOf("id" to deeplink.id, "source" to "deeplink")
            )
            // Navigation that throws IllegalStateException is dropped, and the callback still
            // returns null.
            try {
              presenter.router
                .push(
                  SparRoute.SaleDetails(
                    id = deeplink.id,
                    filter = Filter.ALL
                  ),
                  RouteContext(presenter.parentScopeName),
                  true
                )
                .invoke()
            } catch (e: IllegalStateException) {
              // navigation failures are ignored
            }
            null
          }
        }
        else -> state to null
      }
    }

    fun toggleFavourite(state: SaleListScreen.ViewState, sale: Sale): Result {
      val isFavourite = sale.isFavourite
      // The current flag picks both the numeric code passed to favouriteSale and the analytics
      // value; a sale already marked favourite gives 2 with DELETE.
      val favouriteAction = if (isFavourite) {
        2 to FavouriteActionParamValues.DELETE
      } else {
        1 to FavouriteActionParamValues.ADD
      }
      val (action, actionParam) = favouriteAction
      presenter.analyticsService.logEvent(
        Event.EVENT_CAMPAIGN_NEW_FAVORITE,
        mapOf(
          "campaign_favorite_action" to actionParam.value,
          "campaign_favorite_source" to "list"
        )
      )
      // State is returned unchanged; only the model call in the callback acts on the favourite.
      return state to {
        (presenter.saleModel as SaleModelImpl).favouriteSale(sale, action)
        null
      }
    }

    fun showDetails(state: SaleListScreen.ViewState, model: ISale): Result {
      Timber.d("Show details for = $model")
      val route = if (model.isSale) {
        // A sale item without a sale id does nothing and logs nothing.
        val saleId = model.sale?.id ?: return state to null
        presenter.analyticsService.logEvent(
          Event.EVENT_CAMPAIGN_DETAILS_OPENED,
          mapOf("id" to saleId, "source" to "tap")
        )
        // Details inherit the list's current filter, or ALL if the list has no SaleInfo yet.
        SparRoute.SaleDetails(
          id = saleId,
          filter = state.saleListEpoxy.saleInfo?.filter ?: Filter.ALL
        )
      } else {
        presenter.analyticsService.logEventWithoutProperties(Event.EVENT_CAMPAIGN_NEW_SET_OPENED)
        // Items that are not sales are opened as sets by the set's id.
        SparRoute.SetDetails(
          id = model.set!!.id
        )
      }
      // The route gets the parent scope's RouteContext; it is pushed only when the callback runs.
      val openDetails = presenter.router.push(route, RouteContext(presenter.parentScopeName))
      return state to {
        openDetails.invoke()
        null
      }
    }

    /**
     * Only schedules GetSales; the result comes back through salesState as UpdateLceState.
     */
    fun refreshSales(state: SaleListScreen.ViewState): Result {
      return state to {
        (presenter.saleModel as SaleModelImpl).scheduleRequest(SaleModelImpl.Request.GetSales)
        null
      }
    }

    fun showCatalog(state: SaleListScreen.ViewState): Result {
      presenter.analyticsService.logEventWithoutProperties(Event.EVENT_CAMPAIGN_NEW_CATALOG)
      // The catalog button and the Gallery deeplink both push SaleGallery with no RouteContext.
      val openGallery = presenter.router.push(SparRoute.SaleGallery)
      return state to {
        openGallery.invoke()
        null
      }
    }

    /**
     * Only the flag changes; items are rebuilt with it on the next buildSaleList call.
     */
    fun updateIsLogged(state: SaleListScreen.ViewState, isLogged: Boolean): Result {
      return state.copy(
        saleListEpoxy = state.saleListEpoxy.copy(
          isLoggedIn = isLogged
        )
      ) to null
    }

    fun analyticsScroll(state: SaleListScreen.ViewState): Result {
      // Nothing in state changes; the scroll only produces an analytics event.
      presenter.analyticsService.logEvent(
        Event.EVENT_CAMPAIGN_DETAILS_SWIPE_SCROLL,
        mapOf("campaign_details_swipe_scroll" to "main")
      )
      return state to null
    }

    //region Utils
    private fun filterToString(filter: Filter): String = when (filter) {
      // These lowercase names are the values sent with the shop filter event.
      Filter.ALL -> "all"
      Filter.SPAR -> "spar"
      Filter.PARTNER -> "partner"
    }

    /**
     * Non-personal items pass three filters, then become views. A set always passes; a sale passes
     * when its showBySetOnly flag is not true, it matches the category and its partners match the
     * filter.
     */
    private fun buildSaleList(
      sales: Sales,
      showCategory: Category,
      filter: Filter,
      isLogged: Boolean
    ): SaleListEpoxy {
      // With category ALL, the category step is skipped for every item.
      val showCurrentCategory = !showCategory.isAll
      // Items whose sale has showBySetOnly = true are dropped; a null flag or a set keeps the
      // item.
      val filteredSales = sales.getNonPersonal()
        .filter { it -> it.sale?.showBySetOnly?.let { !it } ?: true }
        .filter { model ->
          if (model.isSet || !showCurrentCategory) {
            return@filter true
          }
          // With a specific category, a sale that has no categories is dropped, and the others
          // must list a category with the same name.
          val category = model.sale?.categories?.map { it.name } ?: return@filter false
          return@filter showCategory.name in category
        }
        .filter { model ->
          when (filter) {
            Filter.ALL -> {
              // True unless showBySetOnly is true, which repeats the first step.
              val isSale = model.sale?.showBySetOnly?.let { !it } != false
              isSale
            }
            // sets are always shown, sales only when their partners match the filter
            Filter.SPAR -> model.isSet || model.sale?.partners?.contains(presenter.resourceReader.getString(R.string.sale_filter_spar), false) == true
            // partners is checked case-sensitively for the resource string, so with SPAR a sale
            // whose partners lack that text is dropped, while sets pass.
            Filter.PARTNER -> model.isSet || model.sale?.partners?.contains(presenter.resourceReader.getString(R.string.sale_filter_partners), false) == true
          }
        }
        .map { it.createSaleView(isLogged, isLogged, false) }
      // The chosen filter and category are stored in SaleInfo, so later rebuilds reuse them.
      return SaleListEpoxy(
        filteredSales,
        null,
        SaleListEpoxy.SaleInfo(filter, showCategory),
        isLogged
      )
    }
    //endregion
  }
}
