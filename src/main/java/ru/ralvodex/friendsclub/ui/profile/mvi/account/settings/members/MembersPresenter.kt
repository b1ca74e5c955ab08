/*
 * Feeds the members screen. It listens to the shared account model's responses, turns each new
 * members state into an UpdateMembers action, and reduces that action into ViewState.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.account.settings.members

import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.mergeWithAction
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.friendsclub.domain.shared.accounts.ModelSharedAccount
import ru.ralvodex.friendsclub.domain.shared.accounts.ModelSharedAccountImpl
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState
import ru.ralvodex.friendsclub.ui.profile.mvi.account.settings.members.MembersScreen.ViewState

internal class MembersPresenter @Inject constructor(
    appSchedulers: AppSchedulers,
    val resourceReader: ResourceReader,
    val modelSharedAccount: ModelSharedAccount
) : BaseDispatchingMviPresenter<MembersScreen.View, ViewState, ScreenAction>(appSchedulers) {

    private val actionsReducer = ActionsReducer()

    /**
     * Members start as null, so the controller shows nothing until the first update arrives.
     */
    override fun initialState(): ViewState =
        ViewState(
            members = null
        )

    /**
     * The model must be a ModelSharedAccountImpl, or the cast throws. Responses without
     * membersState are dropped, and repeated equal states are skipped. Errors are localized
     * through resourceReader. The stream is merged with an action that schedules the members
     * request.
     */
    override fun getIntents(): List<Observable<out ScreenAction>> =
        listOf(
            (modelSharedAccount as ModelSharedAccountImpl).responses
                .filter { it.membersState != null }
                .map { it.membersState!! }
                .distinctUntilChanged()
                .map { it.localizeErrorState(resourceReader) }
                .map(::UpdateMembers)
                .mergeWithAction { modelSharedAccount.scheduleRequest(ModelSharedAccountImpl.Request.RequestMemebers) }
        )

    /**
     * Each UpdateMembers replaces only members in a copy of the state, and the result is paired
     * with null.
     */
    override fun reduce(previousState: ViewState, action: ScreenAction) = with(actionsReducer) {
        when (action) {
            is UpdateMembers -> previousState.copy(members = action.members)
        } to null
    }
}
