package ru.ralvodex.friendsclub.domain.wallet

import ru.ralvodex.base.domain.entities.LceState

/**
 * Closed set of actions, so handlers can match every case exhaustively.
 */
internal sealed class UpreadAction {
    data class FormDraftUpdate(
        val formDraft: LceState<ItemPreview>
    ) : UpreadAction()

    /**
     * The pair inside the state is nullable, so content can be present without an id and version.
     */
    data class RequestIdAndVersionUpdate(
        val requestIdAndVersion: LceState<Pair<Int, Int>?>
    ) : UpreadAction()

    data class FormFieldsUpdate(val state: LceState<FormFieldEntity>) : UpreadAction()

    object Reset : UpreadAction()

    data class FormCommitUpdate(val formDraft: LceState<String>) : UpreadAction()
    data class UpdateFormSuggestion(val suggestionState: LceState<SuggestionState>) : UpreadAction()

    object DoNothing: UpreadAction()

    data class UpdateVersion(val version: Int?) : UpreadAction()

    /**
     * Without an argument the status is IsSend.
     */
    data class SetStatusRequest(val statusRequest: StatusRequest = StatusRequest.IsSend) : UpreadAction()
}
