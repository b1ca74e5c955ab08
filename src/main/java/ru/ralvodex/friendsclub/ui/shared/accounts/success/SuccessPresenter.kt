/*
 * Drives the invitation success screen. It seeds the state from the SuccessKey, turns switch
 * changes, debounced complete clicks and registration responses into Actions, and hands each one
 * to ActionsReducer. Its router, model and analytics fields are read by that reducer, which holds
 * its own reference to this presenter.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.success

import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.distinctFieldChanges
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.shared.accounts.ModelSharedAccount
import ru.ralvodex.friendsclub.domain.shared.accounts.ModelSharedAccountImpl
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.routing.SparRoute

class SuccessPresenter @Inject constructor(
  appSchedulers: AppSchedulers,
  val router: Router<SparRoute, RouteContext>,
  val resourceReader: ResourceReader,
  val modelSharedAccount: ModelSharedAccount,
  val key: SuccessKey,
  val analyticsService: AnalyticsService
) : BaseDispatchingMviPresenter<SuccessView.View, SuccessView.ViewState, Action>(appSchedulers) {

  val actionsReducer = ActionsReducer(this)

  override fun initialState(): SuccessView.ViewState {
    return SuccessView.ViewState(
      sender = key.sender,
      id = key.id,
      enableChecks = false,
      registerState = null
    )
  }

  /**
   * Registration responses pass through distinctFieldChanges on registrationState before becoming
   * UpdateRegisterState, and the cast requires ModelSharedAccountImpl.
   */
  override fun getIntents(): List<Observable<out Action>> {
    return listOf(
      intent { it.onCheckChange }.map { CheckChange(it) },
      intent { it.onComplete }.map { CompleteRegistration },
      (modelSharedAccount as ModelSharedAccountImpl).responses
        .distinctFieldChanges { it.registrationState }
        .map { UpdateRegisterState(it) }
    )
  }

  override fun reduce(previousState: SuccessView.ViewState, action: Action): Pair<SuccessView.ViewState, (() -> Action?)?> {
    // run makes the reducer the dispatch receiver, which Kotlin needs in order to call its member
    // extension Action.invoke.
    return actionsReducer.run { action.invoke(previousState) }
  }
}
