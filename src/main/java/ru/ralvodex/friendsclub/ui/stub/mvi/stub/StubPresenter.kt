/*
 * Drives the stub screen by supplying one intent stream, which maps each debounced deeplink from
 * DeeplinksModel into a DeeplinkEvent. reduce hands every action to ActionsReducer, starting from
 * a ViewState with no link. No side-effect type is used, so each reduction returns null as its
 * second value.
 */
package ru.ralvodex.friendsclub.ui.stub.mvi.stub

import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.ui.stub.mvi.stub.StubScreen.ViewState

class StubPresenter @Inject constructor(
    appSchedulers: AppSchedulers,
    private val deeplinksModel: DeeplinksModel
) : BaseDispatchingMviPresenter<Nothing, ViewState, ScreenAction>(appSchedulers) {

    private val reducer = ActionsReducer()

    override fun initialState(): ViewState = ViewState()

    override fun getIntents(): List<Observable<ScreenAction>> {
        return listOf(observeLinks())
    }

    override fun reduce(previousState: ViewState, action: ScreenAction): Pair<ViewState, Nothing?> {
        return reducer.reduce(previousState, action)
    }

    private fun observeLinks(): Observable<ScreenAction> = deeplinksModel.observeDebouncedDeeplink()
        .map { DeeplinkEvent(it) }
}
