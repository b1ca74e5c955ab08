/*
 * Turns screen events into ScreenAction values and folds each one into a new ViewState for the
 * bonuses history screen. The events are view creation, history model states, bonuses filter
 * changes and the first deeplink. Actions that need data return a command that schedules a bonuses
 * history request on the model. The answer comes back through the same history state stream that
 * getIntents maps. The presenter relies on the injected HistoryModel being a HistoryModelImpl,
 * because it casts it to reach the state stream and scheduleRequest.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.bonuses

import io.reactivex.Observable
import javax.inject.Inject
import org.threeten.bp.LocalDate
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.entities.Deeplink
import ru.ralvodex.friendsclub.domain.entities.history.filter.Filter
import ru.ralvodex.friendsclub.domain.entities.history.filter.FilterType
import ru.ralvodex.friendsclub.domain.entities.history.filter.Period
import ru.ralvodex.friendsclub.domain.history.HistoryModel
import ru.ralvodex.friendsclub.domain.history.HistoryModelImpl
import ru.ralvodex.friendsclub.ui.history.mvi.bonuses.BonusesHistoryScreen.View
import ru.ralvodex.friendsclub.ui.history.mvi.bonuses.BonusesHistoryScreen.ViewState
import timber.log.Timber

class BonusesHistoryPresenter @Inject constructor(
  schedulers: AppSchedulers,
  private val historyModel: HistoryModel,
  val resourceReader: ResourceReader,
  private val deeplinksModel: DeeplinksModel
) : BaseDispatchingMviPresenter<View, ViewState, ScreenAction>(schedulers) {

  private val actionsReducer = ActionsReducer(this)

  /**
   * Starts in loading with no list yet, so the view shows progress until the first history state
   * arrives; the filter uses Period.Nothing, sets both dates to today and has an empty set.
   */
  override fun initialState(): ViewState {
    val defaultState = LceStateGeneric.loading(null)

    return ViewState(
      filter = Filter(Period.Nothing, LocalDate.now(), LocalDate.now(), emptySet()),
      lceState = defaultState,
      bonusesHistoryList = null)
  }

  override fun getIntents(): List<Observable<out ScreenAction>> {
    val bonusesHistoryStates = (historyModel as HistoryModelImpl).bonusesHistoryState

    // Each deeplink is wrapped as a DeeplinkEvent so that reduce can clear a bonuses deeplink once
    // this screen is subscribed.
    val deeplinkIntent = deeplinksModel.observeFirstDeeplink()
      .toObservable()
      .map(::DeeplinkEvent)

    // Each history state feeds two actions. Every state changes the LCE state, but only states
    // with data replace the list.
    return listOf(
      intent { it.viewCreatedIntent() }.map { RefreshBonusesHistoryList },
      bonusesHistoryStates.map(::UpdateLceState),
      bonusesHistoryStates.filter { it.content != null }.map { UpdateBonusesHistoryList(it.content.orEmpty()) },
      (historyModel as HistoryModelImpl).observeFilterType(FilterType.BONUSES).map(::UpdateFilter),
      deeplinkIntent
    )
  }

  /**
   * Returns the next state paired with an optional command. A command returns a follow-up action
   * or null; every command built here schedules a request and returns null.
   */
  override fun reduce(previousState: ViewState, action: ScreenAction): Pair<ViewState, (() -> ScreenAction?)?> {
    return when (action) {
      is DeeplinkEvent -> {
        // The bonuses history deeplink is consumed once this screen has received it
        if (deeplinksModel.getCurrentDeeplink().deeplink is Deeplink.ProfileLink.HistoryLink.Bonus) {
          val deeplink = deeplinksModel.getCurrentDeeplink().deeplink
          if (deeplink !is Deeplink.ProfileLink.HistoryLink.Bonus) {
            Timber.w("Deeplink has already changed (current = ${deeplink.javaClass} vs required ${Deeplink.ProfileLink.HistoryLink.Bonus::class.java})")
          } else {
            deeplinksModel.clearDeeplink()
          }
        }
        previousState to null
      }
      is RefreshBonusesHistoryList -> {
        // Uses the filter already held in state. The result reaches reduce later as UpdateLceState
        // and, when it has content, also as UpdateBonusesHistoryList.
        val command: () -> ScreenAction? = {
          (historyModel as HistoryModelImpl).scheduleRequest(HistoryModelImpl.Request.GetBonusesHistory(previousState.filter))
          null
        }
        previousState.copy(lceState = LceStateGeneric.loading(null)) to command
      }
      is UpdateBonusesHistoryList -> {
        // Only bonuses not tied to a cheque and with a positive accrual are shown
        val bonuses = action.list
          .filter { it.chequeId == null }
          .filter { bonus ->
            val plusBonuses = try {
              // For example, "12.5" keeps the bonus. Null, "0" or text that fails to parse becomes
              // 0.0 and drops the bonus, and a parse failure is also logged.
              bonus.plusBonuses?.toDouble() ?: 0.0
            } catch (e: NumberFormatException) {
              Timber.e(e)
              0.0
            }
            plusBonuses > 0.0
          }
        previousState.copy(bonusesHistoryList = bonuses) to null
      }
      is UpdateFilter -> {
        val command: () -> ScreenAction? = {
          (historyModel as HistoryModelImpl).scheduleRequest(HistoryModelImpl.Request.GetBonusesHistory(action.filter))
          null
        }
        // Clears the shown list at once and requests history for the new filter rather than the
        // one in previousState, since both the copy and the command read action.filter.
        previousState.copy(filter = action.filter, bonusesHistoryList = emptyList()) to command
      }
      is UpdateLceState -> previousState.copy(lceState = action.lceState) to null
    }
  }
}
