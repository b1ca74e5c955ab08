package ru.ralvodex.friendsclub.ui.help.mvi.success

import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter

class SuccessPresenter @Inject constructor(appSchedulers: AppSchedulers) :
    BaseDispatchingMviPresenter<Any, SuccessScreen.ViewState, Nothing>(appSchedulers) {

    private val actionsReducer = ActionsReducer()

    /**
     * An empty intent list means no action ever reaches reduce.
     */
    override val intents: List<Nothing>
        get() = listOf()

    override fun initialState(): SuccessScreen.ViewState = SuccessScreen.ViewState()

    /**
     * With the action type Nothing, no value can be passed in, so this body cannot run.
     */
    override fun reduce(previousState: SuccessScreen.ViewState, action: Nothing): Pair<SuccessScreen.ViewState, Any?> {
        // The screen has no actions, so no branch can match
        throw NoWhenBranchMatchedException()
    }
}
