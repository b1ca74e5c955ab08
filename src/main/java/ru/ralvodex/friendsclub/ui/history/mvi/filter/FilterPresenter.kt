/*
 * Drives the history filter screen as an MVI loop: user intents and history model streams become
 * ScreenAction values, reduce folds each action into a new ViewState, and createReducer attaches
 * side effects to a few actions. Edits to period, dates and checked partners stay in the view
 * state until a save is requested. A save schedules an UpdateFilter request, and when the model's
 * filter state for this type reports content, FilterSaved resets that state and pops the screen.
 * Partners come from partnersState, which is refreshed once on subscription and again on each pull
 * to refresh.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.filter

import io.reactivex.Observable
import javax.inject.Inject
import org.threeten.bp.LocalDate
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.entities.history.filter.Filter
import ru.ralvodex.friendsclub.domain.entities.history.filter.FilterType
import ru.ralvodex.friendsclub.domain.entities.history.filter.Period
import ru.ralvodex.friendsclub.domain.history.HistoryModel
import ru.ralvodex.friendsclub.domain.history.HistoryModelImpl
import ru.ralvodex.friendsclub.ui.routing.SparRoute

/**
 * The injected type picks which filter is edited, saved and observed; the presenter casts the
 * router to ConductorAppRouter and the model to HistoryModelImpl, so both must be those classes at
 * runtime.
 */
class FilterPresenter @Inject constructor(
  schedulers: AppSchedulers,
  val historyModel: HistoryModel,
  val resourceReader: ResourceReader,
  val router: Router<SparRoute, RouteContext>,
  val type: FilterType
) : BaseMviPresenter<FilterScreen.View, FilterScreen.ViewState, ScreenAction>(schedulers) {

  /**
   * Returns a side effect to run for the action, or null for none; every effect here returns null,
   * so none feeds a further action back into the loop.
   */
  override fun createReducer(
    previousState: FilterScreen.ViewState,
    newState: FilterScreen.ViewState,
    action: ScreenAction
  ): (() -> ScreenAction?)? {
    // Back and a completed save share one effect: reset the model's filter save state, then
    // navigate back. A save sends previousState.filter, which reduce leaves unchanged for
    // SaveFilterIntent.
    return when (action) {
      is BackStarted -> { ->
        historyModel.scheduleRequest(HistoryModelImpl.Request.ResetFilterState)
        // Throws ClassCastException if the injected router is any other Router implementation.
        val appRouter = router as ConductorAppRouter
        // Only go back when there is a screen to return to
        if (appRouter.conductorRouter.backstackSize > 1) {
          appRouter.conductorRouter.popCurrentController()
        }
        null
      }
      is RefreshStarted -> { -> historyModel.scheduleRequest(HistoryModelImpl.Request.GetPartners()) ; null }
      is SaveFilterIntent -> { -> historyModel.scheduleRequest(HistoryModelImpl.Request.UpdateFilter(type, previousState.filter)); null }
      is FilterSaved -> { ->
        historyModel.scheduleRequest(HistoryModelImpl.Request.ResetFilterState)
        val appRouter = router as ConductorAppRouter
        // Only go back when there is a screen to return to
        if (appRouter.conductorRouter.backstackSize > 1) {
          appRouter.conductorRouter.popCurrentController()
        }
        null
      }
      else -> null
    }
  }

  /**
   * Placeholder state until observeFilterType emits: period Nothing, both concrete dates set to
   * today, no partners, and an idle LCE state with no content.
   */
  override fun initialState(): FilterScreen.ViewState {
    // One empty set serves both partnerIds and partners; Set is covariant, so Set<Nothing> fits
    // either element type.
    val partners = emptySet<Nothing>()
    return FilterScreen.ViewState(
      lceState = LceStateGeneric.idle(null),
      filter = Filter(
        period = Period.Nothing,
        concretePeriodStart = LocalDate.now(),
        concretePeriodEnd = LocalDate.now(),
        partnerIds = partners
      ),
      partners = partners
    )
  }

  /**
   * The Observable.just(RefreshStarted()) emits once as soon as the intents are subscribed, so
   * partners load without waiting for a pull to refresh.
   */
  override fun getIntents(): List<Observable<out ScreenAction>> {
    // The save state of this type is observed twice. Loading maps to UpdateFilterState, which
    // changes nothing. Content maps to FilterSaved, which navigates back. A RefreshStarted is
    // merged into the partnersState stream, which schedules GetPartners.
    val filterUpdateState = (historyModel as HistoryModelImpl).getFilterState(type)
    // partnersState is read twice: every emission updates lceState, while only emissions with
    // content become PartnersChanged, whose toSet drops duplicate partners.
    return listOf(
      intent(FilterScreen.View::periodChanged).map(::PeriodChanged),
      intent(FilterScreen.View::concretePeriodStartChanged).map(::ConcretePeriodStartChanged),
      intent(FilterScreen.View::concretePeriodEndChanged).map(::ConcretePeriodEndChanged),
      intent(FilterScreen.View::partnerChecked).map(::CheckedPartnersChanged),
      intent(FilterScreen.View::saveFilterClicks).map { SaveFilterIntent() },
      intent(FilterScreen.View::pullToRefresh).map { RefreshStarted() },
      filterUpdateState
          .filter { it.isLoading }
          .map { UpdateFilterState(it) },
      historyModel.partnersState
          .map<ScreenAction> { state -> UpdateLceState(state) }
          .mergeWith(Observable.just(RefreshStarted())),
      historyModel.partnersState
          .filter { it.content != null }
          .map { PartnersChanged(it.content!!.toSet()) },
      filterUpdateState
          .filter { it.isContent }
          .map { FilterSaved() },
      historyModel.observeFilterType(type).map(::FilterChanged),
      intent(FilterScreen.View::backClicks).map { BackStarted() }
    )
  }

  /**
   * Each edit replaces one field of the filter; for example, PeriodChanged(p) keeps the dates and
   * partnerIds and sets only period to p. FilterChanged replaces the whole filter and discards
   * unsaved edits, while effect-only actions keep the state as is.
   */
  override fun reduce(previousState: FilterScreen.ViewState, action: ScreenAction): FilterScreen.ViewState {
    // The when has no else branch, so each new ScreenAction subtype needs a case here for this to
    // compile.
    return when (action) {
      is PeriodChanged -> previousState.copy(filter = previousState.filter.copy(period = action.period))
      is CheckedPartnersChanged -> previousState.copy(filter = previousState.filter.copy(partnerIds = action.partners))
      is ConcretePeriodStartChanged -> previousState.copy(filter = previousState.filter.copy(concretePeriodStart = action.start))
      is ConcretePeriodEndChanged -> previousState.copy(filter = previousState.filter.copy(concretePeriodEnd = action.end))
      is FilterChanged -> previousState.copy(filter = action.filter)
      is PartnersChanged -> previousState.copy(partners = action.partners)
      is UpdateLceState -> previousState.copy(lceState = action.lceState)
      is BackStarted, is RefreshStarted, is SaveFilterIntent, is FilterSaved, is UpdateFilterState -> previousState
    }
  }
}
