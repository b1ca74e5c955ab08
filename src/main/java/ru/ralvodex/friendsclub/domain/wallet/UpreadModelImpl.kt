/*
 * Runs a form workflow for a request type: loading form fields, saving drafts, committing, looking
 * up a request's id and version, and fetching field suggestions. Public methods queue
 * UpreadRequest values with scheduleRequest. act turns each request into an Observable of
 * UpreadAction, mostly by wrapping a repository call with singleToLceState. reduce folds each
 * action into a new UpreadState copy. The exposed streams read responses, skip states whose field
 * is null and pass on only changed values. previousVersion links reduce back to act, so act can
 * skip a draft save for a version it has already recorded.
 */
package ru.ralvodex.friendsclub.domain.wallet

import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.ReactiveModel
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.core.util.singleToLceState
import ru.ralvodex.friendsclub.repository.wallet.UpreadRepository

class UpreadModelImpl @Inject constructor(
    schedulers: AppSchedulers,
    val upreadRepository: UpreadRepository
) : ReactiveModel<UpreadState, UpreadRequest, UpreadAction>(UpreadState(), schedulers),
    UpreadModel {

    /**
     * Builds the action stream for one request from the current state; only SendDraftForm reads
     * that state.
     */
    override fun act(request: UpreadRequest, state: UpreadState): Observable<UpreadAction> {
        // GetRequestIdAndVersion saves a draft with no form id and no version, and keeps only
        // requestId and version from the result as a pair.
        return when (request) {
            is UpreadRequest.GetForm -> upreadRepository.getForm(request.requestId, request.version, request.type)
                .singleToLceState(UpreadAction::FormFieldsUpdate)

            is UpreadRequest.SendDraftForm -> {
                // A draft with an already sent version is not sent again
                if (state.previousVersion != request.version || request.version == null){
                    // For example, with previousVersion 3, a request with version 4 or null goes
                    // to the repository, while version 3 yields DoNothing.
                    upreadRepository
                        .getDraftForm(request.type, request.formId, request.version, request.draftFields)
                        .singleToLceState(UpreadAction::FormDraftUpdate)
                }
                else
                    Observable.just(UpreadAction.DoNothing)
            }
            is UpreadRequest.SendCommitForm -> upreadRepository
                .getCommitForm(request.type, request.formId, request.version, request.draftFields)
                .singleToLceState(UpreadAction::FormCommitUpdate)

            is UpreadRequest.GetRequestIdAndVersion -> upreadRepository
                .getDraftForm(request.type, null, null, request.draftFields)
                .map { formDraft -> formDraft.requestId to formDraft.version }
                .singleToLceState(UpreadAction::RequestIdAndVersionUpdate)

            is UpreadRequest.GetFormSuggestion -> upreadRepository
                .getFormSuggestions(request.fieldId, request.value)
                .singleToLceState(UpreadAction::UpdateFormSuggestion)

            // The remaining requests call no repository and emit one action each; SetStatusRequest
            // always yields IsSend, whatever status it carries.
            UpreadRequest.Reset -> Observable.just(UpreadAction.Reset)

            is UpreadRequest.SetStatusRequest -> Observable.just(UpreadAction.SetStatusRequest(StatusRequest.IsSend))

            is UpreadRequest.SetVersion -> Observable.just(UpreadAction.UpdateVersion(request.version))
        }
    }

    /**
     * Draft, commit and request id updates set the status to IsSend while their state is loading
     * and to None otherwise; form field updates always set None.
     */
    override fun reduce(previousState: UpreadState, action: UpreadAction): UpreadState =
        when(action) {
            is UpreadAction.FormFieldsUpdate -> previousState.copy(form= action.state, statusRequest = StatusRequest.None)
            is UpreadAction.FormDraftUpdate -> previousState.copy(formDraft = action.state, statusRequest = if (action.state.isLoading) StatusRequest.IsSend else StatusRequest.None,
                // The sent version is forgotten once the draft request is no longer loading
                previousVersion = if (action.state.isLoading) previousState.previousVersion else null
            )
            is UpreadAction.SetStatusRequest -> previousState.copy(statusRequest = StatusRequest.IsSend)
            is UpreadAction.UpdateFormSuggestion -> previousState.copy(suggestionState = action.state)
            is UpreadAction.FormCommitUpdate -> previousState.copy(
                    formDraft = action.state, statusRequest = if (action.state.isLoading) StatusRequest.IsSend else StatusRequest.None)
            is UpreadAction.RequestIdAndVersionUpdate ->
                previousState.copy(requestIdAndVersion = action.state, statusRequest = if (action.state.isLoading) StatusRequest.IsSend else StatusRequest.None)
            // Drops every field, previousVersion included, so the next draft is sent whatever its
            // version.
            UpreadAction.Reset -> UpreadState()
            is UpreadAction.UpdateVersion -> previousState.copy(previousVersion = action.version)
            // Returns the same state, so the filtered streams emit nothing new.
            UpreadAction.DoNothing -> previousState
        }

    override fun loadRequestIdAndVersion(type: String, draftFields: Map<*, *>) {
        // The status request is scheduled ahead of the lookup, and act turns it into IsSend.
        scheduleRequest(UpreadRequest.SetStatusRequest(StatusRequest.None))
        scheduleRequest(UpreadRequest.GetRequestIdAndVersion(type, draftFields))
    }

    override fun loadForm(requestId: Int?, version: Int?, type: String) {
        scheduleRequest(UpreadRequest.GetForm(type, requestId, version))
    }

    override fun loadFormSuggestions(fieldId: Int, value: String) {
        scheduleRequest(UpreadRequest.GetFormSuggestion(fieldId, value))
    }

    /**
     * SetVersion is scheduled after SendDraftForm and records this save's version for the check in
     * act on a later save.
     */
    override fun saveDraftForm(type: String, formId: Int?, version: Int?, draftFields: Map<*, *>) {
        scheduleRequest(UpreadRequest.SetStatusRequest(StatusRequest.None))
        scheduleRequest(UpreadRequest.SendDraftForm(type, formId, version, draftFields))
        scheduleRequest(UpreadRequest.SetVersion(version))
    }

    /**
     * Unlike saveDraftForm, a commit records no version and is never skipped by the version check.
     */
    override fun commitForm(type: String, formId: Int, version: Int?, draftFields: Map<*, *>) {
        scheduleRequest(UpreadRequest.SetStatusRequest(StatusRequest.None))
        scheduleRequest(UpreadRequest.SendCommitForm(type, formId, version, draftFields))
    }

    override fun reset() {
        scheduleRequest(UpreadRequest.Reset)
    }

    /**
     * formStates, formDrafts, statuses and requestIdAndVersionStates are built once at
     * construction; the filter before each map stops the non-null assertion from throwing.
     */
    override val formStates = responses
        .filter { it.form != null }
        .map { it.form!! }
        .distinctUntilChanged()

    /**
     * Carries the results of both draft saves and commits, since both actions write formDraft.
     */
    override val formDrafts = responses
        .filter { it.formDraft != null }
        .map { it.formDraft!! }
        .distinctUntilChanged()

    override val statuses = responses
        .filter { it.statusRequest != null }
        .map { it.statusRequest!! }
        .distinctUntilChanged()

    /**
     * Because this is a getter, each access builds a new chain instead of sharing one.
     */
    override val suggestions
        get() = responses
            .filter { it.suggestionState != null }
            .map { it.suggestionState!! }
            .distinctUntilChanged()

    override val requestIdAndVersionStates: Observable<LceStateGeneric<Pair<Int, Int>, Throwable>> = responses
        .filter { it.requestIdAndVersion != null }
        .map { it.requestIdAndVersion!! }
        .distinctUntilChanged()
}
