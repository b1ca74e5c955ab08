/*
 * Presenter for the account more screen, built on the dispatching MVI base. It takes its
 * schedulers from injection and starts from an empty ViewState.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.account.more

import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.base.ui.mvi.core.Command

class AccountMorePresenter @Inject constructor(
    appSchedulers: AppSchedulers
) : BaseDispatchingMviPresenter<MviView<AccountMoreScreen.ViewState>, AccountMoreScreen.ViewState, Any>(appSchedulers) {

    override fun initialState(): AccountMoreScreen.ViewState = AccountMoreScreen.ViewState()

    override fun reduce(
        previousState: AccountMoreScreen.ViewState,
        action: Any
    ): Pair<AccountMoreScreen.ViewState, Command<Any>?> {
        // Any action leaves the state as it was and issues no command.
        return previousState to null
    }

    /**
     * No intent streams are supplied, so the view sends no actions into reduce.
     */
    override fun getIntents(): List<Observable<out Any>> = listOf()

}
