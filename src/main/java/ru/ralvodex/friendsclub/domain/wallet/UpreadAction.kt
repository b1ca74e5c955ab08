/*
 * Lists the closed set of actions for the identification form. Most of them wrap an `LceState` of
 * a form result, such as the fields, the draft, the commit, the suggestions or the id-and-version
 * pair. `Reset`, `DoNothing` and the version and status actions carry no such state.
 */
package ru.ralvodex.friendsclub.domain.wallet

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.friendsclub.domain.entities.wallet.forms.Form
import ru.ralvodex.friendsclub.domain.entities.wallet.forms.FormDraft
import ru.ralvodex.friendsclub.domain.entities.wallet.forms.Suggestions

sealed class UpreadAction {
    data class FormDraftUpdate(
        val state: LceState<FormDraft>
    ) : UpreadAction()

    data class RequestIdAndVersionUpdate(
        val state: LceState<Pair<Int, Int>>
    ) : UpreadAction()

    data class FormFieldsUpdate(val state: LceState<Form>) : UpreadAction()

    object Reset : UpreadAction()

    data class FormCommitUpdate(val state: LceState<FormDraft>) : UpreadAction()
    data class UpdateFormSuggestion(val state: LceState<Suggestions>) : UpreadAction()

    object DoNothing: UpreadAction()

    /**
     * `version` is nullable, so this action can also carry no version.
     */
    data class UpdateVersion(val version: Int?) : UpreadAction()

    /**
     * `statusRequest` defaults to `StatusRequest.IsSend` when the caller gives none.
     */
    data class SetStatusRequest(val statusRequest: StatusRequest = StatusRequest.IsSend) : UpreadAction()
}
