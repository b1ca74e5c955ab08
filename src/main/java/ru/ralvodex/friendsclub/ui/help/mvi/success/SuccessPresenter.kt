/*
 * Presenter for the success screen. It supplies no intents, so the state stays at the initial
 * empty ViewState. Its action type is Nothing, which has no values, so reduce can never receive an
 * action.
 */
package ru.ralvodex.friendsclub.ui.help.mvi.success

import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.Command
import ru.ralvodex.base.ui.mvi.core.MviView

/**
 * The injected appSchedulers go straight to the base presenter; SuccessPresenter__Factory resolves
 * them from the scope.
 */
class SuccessPresenter @Inject constructor(appSchedulers: AppSchedulers) :
    BaseDispatchingMviPresenter<MviView<SuccessScreen.ViewState>, SuccessScreen.ViewState, Nothing>(appSchedulers) {

    private val actionsReducer = ActionsReducer()

    /**
     * An empty intent list means no action stream ever feeds reduce.
     */
    override fun getIntents(): List<Observable<out Nothing>> = listOf()

    override fun initialState(): SuccessScreen.ViewState = SuccessScreen.ViewState()

    override fun reduce(previousState: SuccessScreen.ViewState, action: Nothing): Pair<SuccessScreen.ViewState, Command<Nothing>?> {
        // The screen has no actions, so no branch can match
        throw NoWhenBranchMatchedException()
    }
}
