/*
 * Drives the form-filling screen. getIntents turns view events and model streams (wallet account,
 * form, drafts, commit ids, suggestions, statuses, biometric results) into ScreenActions, and
 * reduce sends each action to a handler that returns the next ViewState and at most one Command
 * for side effects. A form arrives through loadForm and UpdateForm, which builds its pages and
 * initial values. Edits update listState and values and may save drafts. The Next button moves
 * forward page by page and, on the last page, commits with formSendToCommit set; the draft result
 * then leads either to the biometry check or to the page holding the first error.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.redmadrobot.inputmask.helper.Mask
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.mergeWithAction
import ru.ralvodex.base.domain.core.util.config.ConfigApp
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.Command
import ru.ralvodex.base.ui.mvi.core.actionCommand
import ru.ralvodex.base.ui.mvi.core.command
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.domain.biometric.BiometricModel
import ru.ralvodex.friendsclub.domain.biometric.BiometricModelImpl
import ru.ralvodex.friendsclub.domain.entities.biometric.BiometricResult
import ru.ralvodex.friendsclub.domain.entities.toLocalDate
import ru.ralvodex.friendsclub.domain.entities.wallet.WalletAccountResult
import ru.ralvodex.friendsclub.domain.entities.wallet.forms.EditText
import ru.ralvodex.friendsclub.domain.entities.wallet.forms.EditTextInputType
import ru.ralvodex.friendsclub.domain.entities.wallet.forms.Form
import ru.ralvodex.friendsclub.domain.entities.wallet.forms.FormDraft
import ru.ralvodex.friendsclub.domain.entities.wallet.forms.FormField
import ru.ralvodex.friendsclub.domain.entities.wallet.forms.FormGroup
import ru.ralvodex.friendsclub.domain.entities.wallet.forms.RadioGroup
import ru.ralvodex.friendsclub.domain.entities.wallet.forms.StatusDraft
import ru.ralvodex.friendsclub.domain.entities.wallet.forms.Suggestions
import ru.ralvodex.friendsclub.domain.entities.wallet.forms.VisibilityCheck
import ru.ralvodex.friendsclub.domain.wallet.UpreadModel
import ru.ralvodex.friendsclub.domain.wallet.WalletModel
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.core.utils.fullDateFormatter
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.core.utils.applyMask
import ru.ralvodex.friendsclub.ui.core.utils.mapErrorMessage
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.UpReadScreen.DatePicker
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.UpReadScreen.Error
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.UpReadScreen.Field
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.UpReadScreen.Field.InputType
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.UpReadScreen.GroupState
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.UpReadScreen.ListState
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.UpReadScreen.PageState
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.UpReadScreen.PagingIndicator
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.UpReadScreen.PagingIndicatorContent
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.UpReadScreen.Params
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.UpReadScreen.UpReadToolBar
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.UpReadScreen.UpreadFormRequest
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.UpReadScreen.View
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.UpReadScreen.ViewState
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.list.entities.Suggestion
import ru.ralvodex.friendsclub.util.ConfigAppImpl
import timber.log.Timber

/**
 * Returns the page whose pageNum equals currentPage, or null when no page carries that number.
 * Page numbers start at 1 here, because a loaded form begins with currentPage = 1.
 */
internal fun findCurrentPage(state: ListState): PageState? =
    state.pages.firstOrNull { it.pageNum == state.currentPage }


/**
 * Returns PagingIndicator.EMPTY for a null state or a single-page form; otherwise it describes the
 * current page. Unlike findCurrentPage, first() throws NoSuchElementException when no page matches
 * currentPage, so currentPage must name an existing page. Example: pageSize 3 with currentPage 2
 * gives page 2's name, currentPage 2 and pageCount 3, with visible set.
 */
internal fun getPagingIndicator(state: ListState?): PagingIndicator {
    return state?.let {
        if (it.pageSize != 1) {
            val currentPage = it.pages.first { page -> page.pageNum == it.currentPage }
            PagingIndicator(
                content = PagingIndicatorContent(
                    pageName = currentPage.pageName,
                    currentPage = currentPage.pageNum,
                    pageCount = it.pageSize
                ),
                visible = true
            )
        } else PagingIndicator.EMPTY
    } ?: PagingIndicator.EMPTY
}

/**
 * Flattens every group's field map on the page into one list, in group order and then field order;
 * suggestion selection relies on this order to find the next field. The maps are merged with +, so
 * an id that occurs in two groups keeps its first position but takes the later group's field.
 * reduce throws on a page that has no groups.
 */
internal fun PageState.collectFields(): List<Field> {
    return groups.values.map { it.fields }
        .reduce { acc, map -> acc + map }
        .values
        .toList()
}

/**
 * Applies function to every field of every group on the current page; other pages stay as they
 * are.
 */
internal fun ListState.updateCurrentPage(function: (Field) -> Field): ListState =
    copy(pages = pages.map { page ->
        if (currentPage == page.pageNum) {
            // Only the group field maps are rebuilt; the page's name, description and button text
            // are copied unchanged. Callers that target one field must return every other field as
            // it is.
            page.copy(groups = page.groups.mapValues { (_, group) ->
                group.copy(fields = group.fields.mapValues { (_, field) -> function(field) })
            })
        } else page
    })

/**
 * Maps the domain input type one to one onto the screen's InputType. Because the when is used as a
 * value with no else branch, every EditTextInputType must have a case here.
 */
internal fun EditTextInputType.toInputType(): InputType =
    when (this) {
        EditTextInputType.Text -> InputType.Text
        EditTextInputType.Number -> InputType.Number
        EditTextInputType.Date -> InputType.Date
        EditTextInputType.MultilineText -> InputType.MultilineText
    }

/**
 * Formats the string with an input mask built from the given pattern; a null pattern returns the
 * string unchanged.
 */
internal fun String.applyMask(mask: String?) =
    mask?.let { Mask(it).applyMask(this) } ?: this

/**
 * Dependencies are injected, and both models are the bindings named "interceptor". router, params,
 * stateRelay, walletModel and upreadModel are internal because the command classes in this package
 * reach them through the presenter.
 */
class UpReadPresenter
@Inject constructor(
    schedulers: AppSchedulers,
    internal val router: Router<Route, RouteContext>,
    internal val params: Params,
    @Named("interceptor") internal val walletModel: WalletModel,
    @Named("interceptor") internal val upreadModel: UpreadModel,
    val resourceReader: ResourceReader,
    private val biometricModel: BiometricModel,
    private val configApp: ConfigApp,
    private val analyticsService: AnalyticsService
) : BaseDispatchingMviPresenter<View, ViewState, ScreenAction>(schedulers) {

    // Holds the route to open after biometry succeeds. CheckBiometryMandatoryCommand writes it,
    // and the biometric Ok stream in getIntents reads the latest value. As a BehaviorRelay it
    // keeps only the last route.
    internal val stateRelay = BehaviorRelay.create<Route>()
    private val reducer = ActionsReducer(this)
    // Every value pushed here requests the form with the query from the screen params; the first
    // one is there when the screen binds.
    private val actionRelay = BehaviorRelay.createDefault(Unit)

    // The screen starts with nothing loaded and every optional part set to null or empty.
    // statusRequest starts as null, not StatusRequest.None, so the draft-saving commands that
    // require None do nothing until the model reports a status.
    override fun initialState(): ViewState =
        ViewState(
            isLoading = false,
            error = null,
            listState = null,
            values = emptyMap(),
            datePicker = DatePicker.EMPTY,
            formSendToCommit = false,
            clearFocus = null,
            statusRequest = null,
            errorFieldId = null,
            focusedFieldId = null,
            upReadToolBar = null,
            upreadParameters = null,
            hideKeyboard = null
        )

    // The casts view the model streams as LceStateGeneric with a Throwable error so that
    // mapErrorMessage can be applied with resourceReader; they are unchecked, hence the
    // suppression. configApp must be a ConfigAppImpl and biometricModel a BiometricModelImpl, or
    // the casts throw ClassCastException. Text input feeds two streams: TextChanged on every edit,
    // and GetFormSuggestion only after the configured debounce pause. Radio and focus events drop
    // consecutive repeats, so the same triple sent twice in a row reaches reduce once.
    @Suppress("UNCHECKED_CAST")
    override fun getIntents(): List<Observable<out ScreenAction>> =
        listOf(
            actionRelay
                .map { ScreenAction.InitDataRequest(params.formQuery) },
            (walletModel.observeCashbackScenario() as Observable<LceStateGeneric<WalletAccountResult, Throwable>>)
                .map { it.mapErrorMessage(resourceReader) }
                .map { ScreenAction.GetFormFields(it) },
            (upreadModel.formStates as Observable<LceStateGeneric<Form, Throwable>>)
                .map { it.mapErrorMessage(resourceReader) }
                .map { ScreenAction.UpdateForm(it) }
                .mergeWithAction { upreadModel.reset() },
            (upreadModel.formDrafts as Observable<LceStateGeneric<FormDraft, Throwable>>)
                .map { it.mapErrorMessage(resourceReader) }
                .map { ScreenAction.UpdateListState(it) },
            upreadModel.requestIdAndVersionStates
                .map { it.mapErrorMessage(resourceReader) }
                .map { ScreenAction.SendCommitForm(it) }
                .mergeWithAction { upreadModel.reset() },
            (upreadModel.suggestions as Observable<LceStateGeneric<Suggestions, Throwable>>)
                .map { it.mapErrorMessage(resourceReader) }
                .map { ScreenAction.UpdateSuggestionState(it) },
            intent { it.textChangedIntent() }
                .map { (fieldId, radioFieldId, text) -> ScreenAction.TextChanged(fieldId, radioFieldId, text) },
            intent { it.textChangedIntent() }
                .debounce((configApp as ConfigAppImpl).debounceTextListSubmit.toLong(), TimeUnit.MILLISECONDS)
                .map { (fieldId, radioFieldId, text) -> ScreenAction.GetFormSuggestion(fieldId, radioFieldId, text) },
            upreadModel.statuses
                .map { ScreenAction.UpdateStatusRequest(it) },
            (biometricModel as BiometricModelImpl).resultRelay
                .ofType(BiometricResult.Ok::class.java)
                .withLatestFrom(
                    stateRelay,
                    BiFunction<BiometricResult.Ok, Route, ScreenAction> { _, route -> ScreenAction.BiometricOk(route) }
                ),
            intent { it.backPressedIntent() }
                .map { ScreenAction.BackPressed },
            intent { it.skipIntent() }
                .map { ScreenAction.Skip },
            intent { it.otherFieldClickedIntent() }
                .map { ScreenAction.OtherFieldClicked },
            intent { it.nextButtonClickedIntent() }
                .map { ScreenAction.NextButtonClicked },
            intent { it.radioButtonSelectedIntent() }
                .distinctUntilChanged()
                .map { (groupId, value, isChecked) -> ScreenAction.RadioButtonSelected(groupId, value, isChecked) },
            intent { it.focusChangedIntent() }
                .distinctUntilChanged()
                .map { (fieldId, hasSuggestion, isFocused) -> ScreenAction.FocusChanged(fieldId, hasSuggestion, isFocused) },
            intent { it.retryGetFormIntent() }
                .map { ScreenAction.RetryGetForm },
            intent { it.dateFieldDismissIntent() }
                .map { ScreenAction.DateFieldDismiss },
            intent { it.hideKeyboardDismissIntent() }
                .map { ScreenAction.HideKeyboardDismiss },
            intent { it.writeToSupportIntent() }
                .map { ScreenAction.WriteToSupportButton },
            intent { it.maskFilledIntent() }
                .map { (fieldId, value) -> ScreenAction.MaskFilled(fieldId, value) },
            intent { it.suggestionSelectedIntent() }
                .map { (fieldId, suggestion) -> ScreenAction.SuggestionSelected(fieldId, suggestion) },
            intent { it.clearFocusIntent() }
                .map { ScreenAction.ClearFocus(it) }
        )

    // Each ScreenAction subtype maps to exactly one handler. The when is the return value and has
    // no else, so adding an action type requires a branch here. A handler returns the new state
    // together with a command, or null when there is no side effect. TextChanged is handled by
    // handleTextSubmittedAction.
    override fun reduce(previousState: ViewState, action: ScreenAction): Pair<ViewState, Command<ScreenAction>?> {
        val presenter = reducer.presenter
        return when (action) {
            is ScreenAction.BackPressed -> presenter.handleBackPressedAction(previousState, action)
            is ScreenAction.BiometricOk -> presenter.handleBiometricOkAction(previousState, action)
            is ScreenAction.CheckBiometryMandatory -> presenter.handleCheckBiometryMandatoryAction(previousState, action)
            is ScreenAction.ClearFocus -> presenter.handleClearFocusAction(previousState, action)
            is ScreenAction.DateFieldDismiss -> presenter.handleDateFieldDismissAction(action, previousState)
            is ScreenAction.FocusChanged -> presenter.handleFocusChangedAction(action, previousState)
            is ScreenAction.GetFormFields -> presenter.handleGetFormFieldsAction(previousState, action)
            is ScreenAction.GetFormSuggestion -> presenter.handleGetFormSuggestionAction(previousState, action)
            is ScreenAction.HideKeyboardDismiss -> presenter.handleHideKeyboardDismissAction(previousState, action)
            is ScreenAction.InitDataRequest -> presenter.handleInitDataRequestAction(previousState, action)
            is ScreenAction.MaskFilled -> presenter.handleMaskFilledAction(action, previousState)
            is ScreenAction.NextButtonClicked -> presenter.handleNextButtonClickedAction(previousState, action)
            is ScreenAction.OpenErrorPage -> presenter.handleOpenErrorPageAction(previousState, action)
            is ScreenAction.OtherFieldClicked -> presenter.handleOtherFieldClickedAction(previousState, action)
            is ScreenAction.RadioButtonSelected -> presenter.handleRadioButtonSelectedAction(previousState, action)
            is ScreenAction.RetryGetForm -> presenter.handleRetryGetFormAction(previousState, action)
            is ScreenAction.SendCommitForm -> presenter.handleSendCommitFormAction(previousState, action)
            is ScreenAction.Skip -> presenter.handleSkipAction(previousState, action)
            is ScreenAction.SuggestionSelected -> presenter.handleSuggestionSelectedAction(previousState, action)
            is ScreenAction.TextChanged -> presenter.handleTextSubmittedAction(action, previousState)
            is ScreenAction.UpdateForm -> presenter.handleUpdateFormAction(previousState, action)
            is ScreenAction.UpdateListState -> presenter.handleUpdateListStateAction(previousState, action)
            is ScreenAction.UpdateStatusRequest -> presenter.handleUpdateStatusRequestAction(previousState, action)
            is ScreenAction.UpdateSuggestionState -> presenter.handleUpdateSuggestionStateAction(previousState, action)
            is ScreenAction.WriteToSupportButton -> presenter.handleWriteToSupportButtonAction(previousState, action)
        }
    }

    // Sends the draft for the form the screen was opened with; without a form type there is nothing
    // to send.
    private fun postDraft(request: UpreadFormRequest?, values: Map<Int, String>) {
        // The draft uses the requestId and version of the request the screen was opened with, not
        // the formId and version stored in listState.
        val type = request?.type ?: return
        upreadModel.saveDraftForm(type, request.requestId, request.version, values)
    }

    // The back button is shown on every page after the first one, or when the form has a single page
    private fun updateToolBar(toolBar: UpReadToolBar, currentPage: Int?, pageSize: Int?): UpReadToolBar =
        toolBar.copy(
            backButtonDrawableId = if ((currentPage ?: 0) > 1 || pageSize == 1) R.drawable.ic_up_read_back else null
        )

    // On the first page, or when no form is loaded, back leaves the screen by popping to
    // KDAccount. Otherwise it steps back one page and stays on this screen, and both paths set
    // clearFocus. Example: currentPage 3 of 4 becomes 2, and the paging indicator and toolbar are
    // rebuilt for page 2.
    internal fun handleBackPressedAction(
        previousState: ViewState,
        action: ScreenAction.BackPressed
    ): Pair<ViewState, Command<ScreenAction>?> {
        val listState = previousState.listState
        if (listState == null || listState.currentPage == 1) {
            return previousState.copy(clearFocus = true) to command(router.popTo(SparRoute.KDAccount))
        }
        val prevPageState = listState.copy(currentPage = listState.currentPage - 1)
        // The indicator is computed from the moved state, so it names the page just opened.
        val newListState = prevPageState.copy(pagingIndicator = getPagingIndicator(prevPageState))
        return previousState.copy(
            listState = newListState,
            clearFocus = true,
            upReadToolBar = previousState.upReadToolBar?.let {
                // The toolbar is null until a form has loaded; in that case it stays null.
                updateToolBar(it, prevPageState.currentPage, prevPageState.pageSize)
            }
        ) to null
    }

    // Replaces this screen with the route that was paired with the biometric result; the view
    // state is left unchanged.
    internal fun handleBiometricOkAction(
        previousState: ViewState,
        action: ScreenAction.BiometricOk
    ): Pair<ViewState, Command<ScreenAction>?> =
        previousState to command(router.replace(action.route))

    // When biometry is mandatory, the biometry screen opens first and the target route is kept for
    // later; otherwise the target route replaces this screen at once.
    internal fun handleCheckBiometryMandatoryAction(
        previousState: ViewState,
        action: ScreenAction.CheckBiometryMandatory
    ): Pair<ViewState, Command<ScreenAction>?> {
        val nextCommand = if (params.isBiometryMandatory) {
            // Opens the biometry screen, then stores the route. The biometric Ok result is paired
            // with the latest route by withLatestFrom, which drops results that arrive before the
            // relay holds a value.
            CheckBiometryMandatoryCommand(this, action)
        } else {
            command(router.replace(action.route))
        }
        return previousState to nextCommand
    }

    internal fun handleClearFocusAction(
        previousState: ViewState,
        action: ScreenAction.ClearFocus
    ): Pair<ViewState, Command<ScreenAction>?> =
        previousState.copy(clearFocus = action.clearFocus) to null

    // Dismissing the date picker resets it to DatePicker.EMPTY and asks the view to clear focus.
    internal fun handleDateFieldDismissAction(
        action: ScreenAction,
        previousState: ViewState
    ): Pair<ViewState, Command<ScreenAction>?> =
        previousState.copy(
            datePicker = DatePicker.EMPTY,
            clearFocus = true
        ) to null

    // On focus gain, the field's text error is cleared, a DatePicker is built if the field is a
    // DateField on the current page, and focusedFieldId is set only for fields that have
    // suggestions. On focus loss, the field's suggestion list is emptied and the current values
    // are saved as a draft.
    internal fun handleFocusChangedAction(
        action: ScreenAction,
        previousState: ViewState
    ): Pair<ViewState, Command<ScreenAction>?> {
        (action as ScreenAction.FocusChanged).run {
            if (isFocused) {
                // Only fields with suggestions produce a focus event, and the Int id is widened to
                // Long for it.
                val focusedFieldEvent = (if (hasSuggestion) fieldId else null)?.let { SingleEvent(it.toLong()) }
                // Any other field, or a field that is not on the current page, yields
                // DatePicker.EMPTY, which replaces any picker built for an earlier field.
                val datePicker = previousState.listState
                    ?.let(::findCurrentPage)
                    ?.collectFields()
                    ?.firstOrNull { it.id == fieldId }
                    ?.let { it as? Field.DateField }
                    ?.let { dateField ->
                        DatePicker(
                            id = fieldId,
                            value = dateField.value,
                            isEnabled = true,
                            hint = dateField.name
                        )
                    } ?: DatePicker.EMPTY
                return previousState.copy(
                    listState = previousState.listState?.updateCurrentPage { field ->
                        if (field is Field.TextField && field.id == fieldId) {
                            // Only TextField errors are cleared here; errors on date fields and
                            // radio options remain.
                            field.copy(errorMessage = null)
                        } else {
                            field
                        }
                    },
                    datePicker = datePicker,
                    focusedFieldId = focusedFieldEvent
                ) to null
            }
            val values = previousState.values
            return previousState.copy(
                listState = previousState.listState?.updateCurrentPage { field ->
                    if (field is Field.TextField && field.id == fieldId) {
                        // Losing focus hides this text field's suggestion list.
                        field.copy(suggestion = emptyList())
                    } else {
                        field
                    }
                }
            ) to command {
                // The draft is posted on every focus loss, even when the field's text did not
                // change.
                postDraft(previousState.upreadParameters, values)
            }
        }
    }

    // Handles the wallet account stream, which the fallback load starts when the screen has no
    // usable form query. The account's first form becomes upreadParameters and is loaded. An
    // account with no forms, or any account once params.formQuery is set, leaves the state as it
    // is. Loading and error states of the account request are shown the same way as for a form.
    internal fun handleGetFormFieldsAction(
        previousState: ViewState,
        action: ScreenAction.GetFormFields
    ): Pair<ViewState, Command<ScreenAction>?> {
        val state = action.state
        if (state.isContent) {
            // forms may be null or empty, and in both cases firstOrNull yields null.
            val account = state.requireContent().forms?.firstOrNull()
            // When a form query exists, the query decides which form loads, so the account's form
            // is ignored.
            if (account != null && params.formQuery == null) {
                // listState is cleared so that the previous form is not shown while UpdateForm
                // delivers the new one.
                return previousState.copy(
                    error = null,
                    listState = null,
                    upreadParameters = UpreadFormRequest(
                        requestId = account.requestId,
                        version = account.version,
                        type = account.type
                    )
                ) to command {
                    upreadModel.loadForm(account.requestId, account.version, account.type)
                }
            }
            return previousState to null
        }
        if (state.isLoading) {
            return previousState.copy(isLoading = true) to null
        }
        if (state.isError) {
            return previousState.copy(
                isLoading = false,
                error = Error(
                    title = resourceReader.getString(R.string.text_loading_error),
                    message = action.state.error,
                    isUploadError = false
                ),
                listState = null,
                datePicker = DatePicker.EMPTY
            ) to null
        }
        // Any other state leaves the screen unchanged.
        return previousState to null
    }

    // Runs after the debounce pause on text input. Blank text clears the suggestions of every
    // field on the current page without sending a request. Otherwise suggestions are requested
    // only when a field with this id on the current page has hasSuggestion set. Example: "  "
    // clears the page's suggestions, while "abc" on field 12, which has hasSuggestion, loads
    // suggestions for 12.
    internal fun handleGetFormSuggestionAction(
        previousState: ViewState,
        action: ScreenAction.GetFormSuggestion
    ): Pair<ViewState, Command<ScreenAction>?> {
        // When the action carries a radio field id, that id is used in place of the plain field
        // id.
        val fieldId = action.radioFieldId ?: action.fieldId
        if (action.text.isBlank()) {
            return previousState.copy(
                listState = previousState.listState?.updateCurrentPage(::clearSuggestions)
            ) to null
        }
        // The flag is computed while reducing, from the current state; the command only reads the
        // captured result.
        var hasSuggestion = false
        previousState.listState?.let(::findCurrentPage)?.groups?.values?.forEach { groupState ->
            for (field in groupState.fields.values) {
                // Only field entries held directly in a group's map are inspected, and a match in
                // any group sets the flag.
                when (field) {
                    is Field.RadioField -> if (field.id == fieldId && field.hasSuggestion) hasSuggestion = true
                    is Field.TextField -> if (field.id == fieldId && field.hasSuggestion) hasSuggestion = true
                    else -> Unit
                }
            }
        }
        // The command is returned even when the flag is false; in that case it does nothing.
        return previousState to command {
            if (hasSuggestion) {
                upreadModel.loadFormSuggestions(fieldId, action.text)
            }
        }
    }

    // Clears hideKeyboard so that the request raised by OtherFieldClicked does not remain in the
    // state.
    internal fun handleHideKeyboardDismissAction(
        previousState: ViewState,
        action: ScreenAction.HideKeyboardDismiss
    ): Pair<ViewState, Command<ScreenAction>?> =
        previousState.copy(hideKeyboard = null) to null

    // Parses params.formQuery into an UpreadFormRequest. If the query names a type, that form is
    // loaded directly. With no query, a query that fails to parse or no type,
    // InitDataRequestFallbackCommand loads the wallet account instead, and
    // handleGetFormFieldsAction picks the form from it. upreadParameters is always replaced, with
    // null when there is no request.
    internal fun handleInitDataRequestAction(
        previousState: ViewState,
        action: ScreenAction.InitDataRequest
    ): Pair<ViewState, Command<ScreenAction>?> {
        // The query has the form "type=...&request_id=...&version=..."
        val request = action.query?.let { query ->
            try {
                // Each &-separated part is split on '=', and its first and last pieces become the
                // key and value. "a=b=c" therefore maps a to c, a part without '=' such as "type"
                // maps type to type, and a repeated key keeps its last value.
                val parameters = query.split('&').associate {
                    val parts = it.split("=")
                    parts.first() to parts.last()
                }
                // Missing keys give null, and non-numeric numbers become null through toIntOrNull.
                // Example: "type=A&request_id=7&version=x" gives type "A", requestId 7 and version
                // null.
                val type = parameters["type"]
                val requestId = parameters["request_id"]
                val version = parameters["version"]
                UpreadFormRequest(
                    requestId = requestId?.toIntOrNull(),
                    version = version?.toIntOrNull(),
                    type = type
                )
            } catch (e: Exception) {
                // The exception is logged and the request becomes null, which leads to the
                // fallback load below.
                Timber.e(e)
                null
            }
        }
        // request is a local val, so its type can be smart-cast inside the command lambda.
        val nextCommand = if (request?.type != null) {
            command { upreadModel.loadForm(request.requestId, request.version, request.type) }
        } else {
            InitDataRequestFallbackCommand(this)
        }
        return previousState.copy(upreadParameters = request) to nextCommand
    }

    // When a masked field is complete, the value is stored in the matching TextField on the
    // current page and focus moves to that field's nextFieldId, if it has one. The values map is
    // not touched here.
    internal fun handleMaskFilledAction(
        action: ScreenAction,
        previousState: ViewState
    ): Pair<ViewState, Command<ScreenAction>?> {
        return (action as ScreenAction.MaskFilled).run {
            // Set as a side effect of the field mapping. It stays null when no TextField on the
            // current page has this id, or when that field has no next field.
            var nextFieldId: Long? = null
            val listState = previousState.listState
                ?.updateCurrentPage { field ->
                    if (field is Field.TextField && field.id == fieldId) {
                        nextFieldId = field.nextFieldId?.toLong()
                        field.copy(value = value)
                    } else {
                        field
                    }
                }
            // Copied into a val because a var that is captured and changed in a lambda cannot be
            // smart-cast.
            val focusedFieldId = nextFieldId
            val newState = previousState.copy(
                listState = listState,
                focusedFieldId = focusedFieldId?.let { SingleEvent(it) }
            )
            newState to null
        }
    }

    // Moves one page forward; on the last page, NextButtonClickedCommand takes over to commit or
    // save the values. Example with pageSize 3: page 1 goes to 2 and page 2 goes to 3. On page 3
    // the commit path runs with formSendToCommit set, so the draft result can continue to biometry
    // or to an error page.
    internal fun handleNextButtonClickedAction(
        previousState: ViewState,
        action: ScreenAction.NextButtonClicked
    ): Pair<ViewState, Command<ScreenAction>?> {
        val listState = previousState.listState
        // This is the last-page check. If listState is null, both sides are null and compare
        // equal, so this branch is taken as well. Here the form the drafts saved is committed with
        // the commit flag set, and the result decides between success and the error page.
        if (listState?.pageSize == listState?.currentPage) {
            return previousState.copy(
                formSendToCommit = true,
                clearFocus = true
            ) to NextButtonClickedCommand(previousState, this)
        }
        val nextPageState = listState?.copy(currentPage = listState.currentPage + 1)
        // The indicator is built from the advanced state, so it describes the page being opened.
        val pagingIndicator = getPagingIndicator(nextPageState)
        val newListState = nextPageState?.copy(pagingIndicator = pagingIndicator)
        return previousState.copy(
            listState = newListState,
            clearFocus = true,
            upReadToolBar = previousState.upReadToolBar?.let {
                updateToolBar(it, nextPageState?.currentPage, nextPageState?.pageSize)
            }
        ) to null
    }

    // Jumps to the page that holds the first field reported in error and records that field in
    // errorFieldId; handleUpdateListStateAction supplies both numbers. A null listState stays
    // null, but errorFieldId is still set.
    internal fun handleOpenErrorPageAction(
        previousState: ViewState,
        action: ScreenAction.OpenErrorPage
    ): Pair<ViewState, Command<ScreenAction>?> {
        val errorPageState = previousState.listState?.copy(currentPage = action.page)
        val pagingIndicator = getPagingIndicator(errorPageState)
        val newListState = errorPageState?.copy(pagingIndicator = pagingIndicator)
        return previousState.copy(
            listState = newListState,
            errorFieldId = action.fieldId,
            upReadToolBar = previousState.upReadToolBar?.let {
                updateToolBar(it, errorPageState?.currentPage, errorPageState?.pageSize)
            }
        ) to null
    }

    // A tap outside the fields hides every suggestion list on the current page and raises a
    // one-off request to hide the keyboard.
    internal fun handleOtherFieldClickedAction(
        previousState: ViewState,
        action: ScreenAction.OtherFieldClicked
    ): Pair<ViewState, Command<ScreenAction>?> =
        previousState.copy(
            listState = previousState.listState?.updateCurrentPage(::clearSuggestions),
            hideKeyboard = SingleEvent(Unit)
        ) to null

    // Only a newly checked option counts; unchecking events are ignored. The chosen value is
    // written both into the radio group field and into values under the group id, and the updated
    // values are saved as a draft at once. Example: group 5 changing from "A" to "B" replaces
    // values[5] with "B".
    internal fun handleRadioButtonSelectedAction(
        previousState: ViewState,
        action: ScreenAction.RadioButtonSelected
    ): Pair<ViewState, Command<ScreenAction>?> {
        if (!action.isChecked) {
            return previousState to null
        }
        // A fresh LinkedHashMap keeps the order of the previous values and lets the mapping lambda
        // add the new entry.
        val values = LinkedHashMap<Int, String>()
        values.putAll(previousState.values)
        val listState = previousState.listState?.updateCurrentPage { field ->
            if (field is Field.RadioGroupField && field.id == action.groupId) {
                // The entry is added only when the group is on the current page.
                values[action.groupId] = action.value
                field.copy(value = action.value)
            } else {
                field
            }
        }
        return previousState.copy(
            listState = listState,
            values = values
        ) to command {
            // The command captures the new map, so the draft includes the value just selected.
            postDraft(previousState.upreadParameters, values)
        }
    }

    // Retries with the known form type only, dropping requestId and version, after resetting the
    // screen to loading with no list and no values. Without a known type, the user is sent back to
    // KDAccount.
    internal fun handleRetryGetFormAction(
        previousState: ViewState,
        action: ScreenAction.RetryGetForm
    ): Pair<ViewState, Command<ScreenAction>?> {
        val type = previousState.upreadParameters?.type
        if (type != null) {
            return previousState.copy(
                isLoading = true,
                error = null,
                listState = null,
                values = emptyMap()
            ) to command { upreadModel.loadForm(null, null, type) }
        }
        return previousState to command(router.popTo(SparRoute.KDAccount))
    }

    // Reacts to the requestId and version pair from the model. When it has content and the loaded
    // form has a type, the pair is stored in listState as formId and version, formSendToCommit is
    // set, and the current values are committed under those ids. An error replaces the form with
    // an upload error and resets both commit markers; loading and other states change nothing.
    internal fun handleSendCommitFormAction(
        previousState: ViewState,
        action: ScreenAction.SendCommitForm
    ): Pair<ViewState, Command<ScreenAction>?> {
        val state = action.state
        val content = state.content
        if (state.isContent && content != null) {
            val listState = previousState.listState
            val ids = state.requireContent()
            if (listState?.type != null) {
                return previousState.copy(
                    listState = listState.copy(formId = content.first, version = content.second),
                    formSendToCommit = true
                ) to command {
                    // The commit sends previousState.values, the values as they stood when this
                    // action was reduced.
                    upreadModel.commitForm(listState.type, ids.first, ids.second, previousState.values)
                }
            }
            // When the loaded form has no type, the ids are dropped and nothing is committed.
            return previousState to null
        }
        if (state.isError) {
            return previousState.copy(
                isLoading = false,
                error = Error(
                    title = resourceReader.getString(R.string.text_loading_error),
                    message = state.error,
                    isUploadError = true
                ),
                listState = null,
                datePicker = DatePicker.EMPTY,
                formSendToCommit = false,
                errorFieldId = null
            ) to null
        }
        return previousState to null
    }

    // Skipping leads to KDAccount, through the biometry check when biometry is mandatory and
    // otherwise by popping straight back.
    internal fun handleSkipAction(
        previousState: ViewState,
        action: ScreenAction.Skip
    ): Pair<ViewState, Command<ScreenAction>?> {
        val nextCommand = if (params.isBiometryMandatory) {
            // Dispatches CheckBiometryMandatory as the next action, with KDAccount as the route to
            // open afterwards.
            actionCommand(ScreenAction.CheckBiometryMandatory(SparRoute.KDAccount))
        } else {
            command(router.popTo(SparRoute.KDAccount))
        }
        return previousState to nextCommand
    }

    internal fun handleSuggestionSelectedAction(
        previousState: ViewState,
        action: ScreenAction.SuggestionSelected
    ): Pair<ViewState, Command<ScreenAction>?> {
        // The selected field's id is sent as a string under "field_id".
        analyticsService.logEvent(Event.EVENT_UPRID_HINT_CLICK, mapOf("field_id" to action.fieldId.toString()))
        // The field that follows the selected one on the current page gets the focus
        val nextFieldId = previousState.listState
            ?.let(::findCurrentPage)
            ?.collectFields()
            ?.takeLastWhile { it.id != action.fieldId }
            ?.firstOrNull()
            ?.id
        // takeLastWhile keeps the fields after the last one with the selected id. For ids [3, 7,
        // 9], selecting 7 leaves [9], so field 9 gets focus. Selecting 9 leaves an empty list and
        // no focus event, and an id not on the page keeps every field, so field 3 gets focus.
        val focusedFieldEvent = nextFieldId?.let { SingleEvent(it.toLong()) }
        // The suggestion's value is applied through TextChanged, which writes it into the field
        // and into values. radioFieldId is null, so a radio option is matched by fieldId alone.
        return previousState.copy(
            focusedFieldId = focusedFieldEvent
        ) to actionCommand(ScreenAction.TextChanged(action.fieldId, null, action.suggestion.value))
    }

    // Handles TextChanged. The text goes into the matching TextField, or into the matching option
    // of a RadioGroupField, and the new entry is merged into values. A field that is not on the
    // current page is not found, and values then stays the same. Example: values {1: "a"} with
    // text "b" for field 2 gives {1: "a", 2: "b"}.
    internal fun handleTextSubmittedAction(
        action: ScreenAction,
        previousState: ViewState
    ): Pair<ViewState, Command<ScreenAction>?> {
        return (action as ScreenAction.TextChanged).run {
            val values = LinkedHashMap<Int, String>()
            val listState = previousState.listState?.updateCurrentPage { field ->
                when {
                    field is Field.TextField && field.id == fieldId -> {
                        values[fieldId] = text
                        field.copy(value = text)
                    }
                    // For a radio option, the text is stored as its displayValue, not its value,
                    // while values still keeps it under the option's id.
                    field is Field.RadioGroupField && field.fields.any { it.id == fieldId } -> {
                        values[fieldId] = text
                        field.copy(
                            fields = field.fields.map { radioField ->
                                if (radioField.id == fieldId) {
                                    radioField.copy(displayValue = text)
                                } else {
                                    radioField
                                }
                            }
                        )
                    }
                    else -> field
                }
            }
            // With map +, the new text replaces any older entry for the same id and all other
            // entries are kept.
            previousState.copy(
                listState = listState,
                values = previousState.values + values
            ) to null
        }
    }

    // Keeps the latest request status, which the focus and radio draft commands compare with
    // StatusRequest.None before saving.
    internal fun handleUpdateStatusRequestAction(
        previousState: ViewState,
        action: ScreenAction.UpdateStatusRequest
    ): Pair<ViewState, Command<ScreenAction>?> =
        previousState.copy(statusRequest = action.statusRequest) to null

    // Content puts the suggestions into the TextField on the current page whose id matches
    // suggestions.fieldId, and only TextField entries are matched. Loading and other non-error
    // states keep the list as it is. An error clears every suggestion on the current page.
    internal fun handleUpdateSuggestionStateAction(
        previousState: ViewState,
        action: ScreenAction.UpdateSuggestionState
    ): Pair<ViewState, Command<ScreenAction>?> {
        val state = action.state
        val suggestions = state.content
        val listState = if (state.isContent && suggestions != null) {
            val suggestionList = suggestions.suggestions.map { (id, value) -> Suggestion(id, value) }
            previousState.listState?.updateCurrentPage { field ->
                if (field is Field.TextField && field.id == suggestions.fieldId) {
                    field.copy(suggestion = suggestionList)
                } else {
                    field
                }
            }
        } else if (!action.state.isError) {
            previousState.listState
        } else {
            previousState.listState?.updateCurrentPage(::clearSuggestions)
        }
        return previousState.copy(listState = listState) to null
    }

    // Opens the send-message screen on top of this one; the form state is kept.
    internal fun handleWriteToSupportButtonAction(
        previousState: ViewState,
        action: ScreenAction.WriteToSupportButton
    ): Pair<ViewState, Command<ScreenAction>?> =
        previousState to command(router.push(SparRoute.AuthorizedSendMessage()))

    // Empties the suggestion lists of text fields and of every option in a radio group; other
    // field types are returned unchanged. It is used for blank text, taps outside the fields and
    // suggestion errors.
    private fun clearSuggestions(field: Field): Field =
        when (field) {
            is Field.TextField -> field.copy(suggestion = emptyList())
            is Field.RadioGroupField -> field.copy(fields = field.fields.map { it.copy(suggestion = emptyList()) })
            else -> field
        }

    /**
     * Handles [ScreenAction.UpdateForm] action.
     * Builds the list of form pages and collects the initial field values.
     */
    internal fun handleUpdateFormAction(
        previousState: ViewState,
        action: ScreenAction.UpdateForm
    ): Pair<ViewState, Command<ScreenAction>?> {
        // Filled in two steps: first with each field's raw value, then formGroupsToGroupsState
        // adds the selected radio entries into the same mutable map.
        val values = LinkedHashMap<Int, String>()
        return when {
            action.state.isContent -> {
                action.state.requireContent().run {
                    pages.values
                        .forEach { page ->
                            page.groups.forEach { groupState ->
                                groupState.value.fields.forEach { formField ->
                                    formField.value.value?.let {
                                        // Raw values are stored unmasked, keyed by the form
                                        // field's map key, while the value shown in a TextField is
                                        // masked.
                                        values[formField.key] = it
                                    }
                                }
                            }
                        }
                    // The type comes from the request that started the load, not from the loaded
                    // form.
                    val type = previousState.upreadParameters?.type

                    // A page without a name gets an empty string, and a page without button text
                    // gets the built-in default label.
                    val pageStates = pages
                        .map { (_, page) ->
                            PageState(
                                pageNum = page.number,
                                pageName = page.name ?: "",
                                description = Field.Text(
                                    id = page.id,
                                    text = page.description,
                                    type = Field.Text.TextType.Description
                                ),
                                groups = formGroupsToGroupsState(
                                    groups = page.groups,
                                    visibilityChecks = visibilityChecks,
                                    values = values
                                ),
                                submitButtonText = page.submitButtonText ?: "Отправить"
                            )
                        }

                    // This branch always opens the list on page 1 with pageSize set to the form's
                    // pageCount. The indicator is built afterwards from that state so it can read
                    // the pages.
                    val listState = ListState(
                        title = title,
                        pagingIndicator = PagingIndicator.EMPTY,
                        type = type,
                        formId = id,
                        version = version,
                        currentPage = 1,
                        pageSize = pageCount,
                        pages = pageStates
                    ).let { listState ->
                        listState.copy(
                            pagingIndicator = getPagingIndicator(listState)
                        )
                    }

                    // The current route key decides the title and the buttons; when there is no
                    // key, an empty tag is used.
                    val routerTag = (router as ConductorAppRouter).currentRouteKey() ?: ""
                    SparRoute.KDConfirmAuth("", null)
                    // Only the exact key "/kd/auth/confirm" selects the KD variant of the toolbar.
                    val isKD = routerTag == "/kd/auth/confirm"
                    val titleId = if (isKD) R.string.up_read_top_bar_title_kd_1 else R.string.up_read_top_bar_title
                    val toolbarText = resourceReader.getString(titleId)

                    // In the KD variant there is no back button and skip is always visible.
                    // Otherwise the back button appears only for single-page forms and skip only
                    // for multi-page ones. Example: pageCount 3 outside KD gives no back button
                    // and a visible skip.
                    previousState.copy(
                        isLoading = false,
                        error = null,
                        listState = listState,
                        values = values,
                        formSendToCommit = false,
                        upReadToolBar = UpReadToolBar(
                            backButtonDrawableId = if (pageCount == 1 && !isKD) R.drawable.ic_up_read_back else null,
                            skipText = toolbarText,
                            skipIsVisible = isKD || pageCount > 1
                        )
                    ) to null
                }
            }
            // While the form loads, the old list is hidden and any error is cleared.
            action.state.isLoading -> previousState.copy(
                isLoading = true,
                error = null,
                listState = null
            ) to null
            // A failed load replaces the form with a loading error, closes the date picker and
            // resets the commit flag.
            action.state.isError -> previousState.copy(
                isLoading = false,
                error = Error(
                    title = resourceReader.getString(R.string.text_loading_error),
                    message = action.state.error,
                    isUploadError = false
                ),
                listState = null,
                datePicker = DatePicker.EMPTY,
                formSendToCommit = false
            ) to null
            else -> previousState to null
        }
    }

    // Converts each group, keeping its map key, into a GroupState with title and description text
    // items. values is passed on so that radio groups can add their selected entries to it.
    private fun formGroupsToGroupsState(
        groups: Map<Int, FormGroup>,
        visibilityChecks: List<VisibilityCheck>,
        values: MutableMap<Int, String>
    ): Map<Int, GroupState> =
        groups
            .mapValues { (_, group) ->
                GroupState(
                    id = group.id,
                    number = group.number,
                    pageId = group.pageId,
                    title = Field.Text(
                        id = group.id,
                        text = group.name,
                        type = Field.Text.TextType.Title
                    ),
                    description = Field.Text(
                        id = group.id,
                        text = group.description,
                        type = Field.Text.TextType.Description
                    ),
                    fields = formFieldsToFieldsState(group.fields, visibilityChecks, values)
                )
            }

    // Turns each domain field into a screen field. Text, number and multiline inputs become
    // TextFields with masked values and 0 for any missing length limit. Date inputs become
    // DateFields whose value is formatted with fullDateFormatter. Radio groups become
    // RadioGroupFields with one RadioField per choice, and their selected values are written into
    // values.
    private fun formFieldsToFieldsState(
        fields: Map<Int, FormField>,
        visibilityChecks: List<VisibilityCheck>,
        values: MutableMap<Int, String>
    ): Map<Int, Field> =
        fields
            .mapValues { (_, field) ->
                when (field) {
                    is EditText -> {
                        // The when is exhaustive over the input types, so each type produces
                        // either a TextField or a DateField.
                        when (field.inputType) {
                            EditTextInputType.Text,
                            EditTextInputType.Number,
                            EditTextInputType.MultilineText -> Field.TextField(
                                id = field.id,
                                name = field.placeholder,
                                value = field.value?.let { it.applyMask(field.mask) },
                                isRequired = field.isRequired,
                                type = field.inputType.toInputType(),
                                minimumLength = field.minLength ?: 0,
                                maximumLength = field.maxLength ?: 0,
                                hasSuggestion = field.hasSuggestion,
                                suggestion = emptyList(),
                                regex = null,
                                nextFieldId = field.nextFieldId,
                                errorMessage = field.validationResult?.errorMessage,
                                mask = field.mask
                            )
                            EditTextInputType.Date -> Field.DateField(
                                id = field.id,
                                name = field.placeholder,
                                value = field.value?.let { it.toLocalDate() }?.let { fullDateFormatter.format(it) },
                                isRequired = field.isRequired,
                                type = field.inputType.toInputType(),
                                errorMessage = field.validationResult?.errorMessage
                            )
                        }
                    }
                    is RadioGroup -> {
                        val groupId = field.id
                        val radioValues = LinkedHashMap<Int, String>()
                        // Several choices may be selected, and each one adds its own entries.
                        val selectedItems = field.choices.filter { it.value.selected }

                        selectedItems
                            .forEach { (_, selectedItem) ->
                                val check = visibilityChecks.firstOrNull { it.value == selectedItem.value }
                                // A visibility check applies when its value equals the choice's
                                // value, and its dependant field must also be one of this group's
                                // inputs.
                                val editTextField = field.fields
                                    .firstOrNull { check != null && check.dependantFieldId == it.id }
                                // With such a dependant input, values gets the group id mapped to
                                // the check value and the input id mapped to its text, with blank
                                // entries dropped; otherwise the choice id maps to its value.
                                // Example: check value "other" with input 44 holding "x" in group
                                // 8 gives {8: "other", 44: "x"}, and an empty input gives only {8:
                                // "other"}.
                                val valuesPair =
                                    if (check != null && editTextField != null) {
                                        mapOf(
                                            groupId to check.value,
                                            editTextField.id to (editTextField.value ?: "")
                                        )
                                            .filter { !it.value.isBlank() }
                                    } else {
                                        mapOf(selectedItem.id to selectedItem.value)
                                    }

                                radioValues.putAll(valuesPair)
                            }

                        values.putAll(radioValues)

                        // The arguments are positional, so their order must follow the
                        // RadioGroupField constructor.
                        Field.RadioGroupField(
                            field.id,
                            field.value,
                            field.isRequired,
                            field.choices.map { (_, item) ->
                                val check = visibilityChecks.firstOrNull { it.value == item.value }
                                val editTextField = field.fields
                                    .firstOrNull { check != null && check.dependantFieldId == it.id }

                                // A choice with a dependant input becomes a RadioField that
                                // carries the input's id, value, mask and limits, so text typed
                                // into it is matched and stored under the input id. A plain choice
                                // uses its own id and leaves the input-related arguments null.
                                if (check != null && editTextField != null) {
                                    Field.RadioField(
                                        editTextField.id,
                                        item.placeholder,
                                        editTextField.value,
                                        editTextField.isRequired,
                                        editTextField.value?.let { it.applyMask(editTextField.mask) },
                                        editTextField.inputType.toInputType(),
                                        item.id,
                                        check.value,
                                        editTextField.hasSuggestion,
                                        emptyList(),
                                        item.selected,
                                        item.placeholder,
                                        null,
                                        editTextField.nextFieldId,
                                        editTextField.maxLength ?: 0,
                                        editTextField.mask,
                                        editTextField.validationResult?.errorMessage
                                    )
                                } else {
                                    Field.RadioField(
                                        item.id,
                                        item.placeholder,
                                        item.value,
                                        field.isRequired,
                                        editTextField?.value,
                                        null,
                                        item.id,
                                        null,
                                        editTextField?.hasSuggestion ?: false,
                                        emptyList(),
                                        item.selected,
                                        item.placeholder,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null
                                    )
                                }
                            }
                        )
                    }
                }
            }

    /**
     * Handles [ScreenAction.UpdateListState] action.
     * Applies the draft check result to the fields of the list.
     */
    internal fun handleUpdateListStateAction(
        previousState: ViewState,
        action: ScreenAction.UpdateListState
    ): Pair<ViewState, Command<ScreenAction>?> {
        val state = action.state
        if (state.isContent) {
            val draft = state.requireContent()
            // Ok after a commit means the form is finished, and the biometry check runs with
            // KDSelvaNex as the route to open.
            if (draft.status == StatusDraft.Ok && previousState.formSendToCommit) {
                return previousState to actionCommand(ScreenAction.CheckBiometryMandatory(SparRoute.KDSelvaNex))
            }
            // Ok for an ordinary draft only records the draft's requestId and version in the list
            // state.
            if (draft.status == StatusDraft.Ok) {
                return previousState.copy(
                    listState = previousState.listState?.copy(
                        formId = draft.requestId,
                        version = draft.version
                    )
                ) to null
            }

            // Otherwise the details carry the field errors, and only the first detail's field id
            // is used to choose the page and field to open.
            val details = draft.details
            val fieldIdError = details?.map { it.fieldId }?.firstOrNull()
            var errorFieldId: Long? = null
            var errorPage: Int? = null

            // Every page is rebuilt. Each field with a matching detail gets that detail's
            // userMessage. Text and date fields without a detail lose their error, while radio
            // options without one keep theirs.
            val listState = previousState.listState?.let { listState ->
                listState.copy(
                    formId = draft.requestId,
                    version = draft.version,
                    pages = listState.pages.map { pageState ->
                        pageState.copy(
                            groups = pageState.groups.mapValues { (_, groupState) ->
                                groupState.copy(
                                    fields = groupState.fields.mapValues { (_, field) ->
                                        when (field) {
                                            is Field.RadioGroupField -> {
                                                val fieldRadios = field.fields.map { radioField ->
                                                    val fieldDraft = details?.firstOrNull { it.fieldId == radioField.id }
                                                    if (fieldDraft != null) {
                                                        if (fieldIdError != null && fieldIdError == radioField.id) {
                                                            // A radio error id is the hash of the option id
                                                            // followed by the group id as text; for example,
                                                            // option 44 in group 8 hashes "448". If the same
                                                            // field turns up on more than one page, the last
                                                            // page scanned wins.
                                                            errorFieldId = "$fieldIdError${field.id}".hashCode().toLong()
                                                            errorPage = pageState.pageNum
                                                        }
                                                        radioField.copy(errorMessage = fieldDraft.userMessage)
                                                    } else {
                                                        radioField
                                                    }
                                                }
                                                field.copy(fields = fieldRadios)
                                            }
                                            is Field.TextField -> {
                                                val fieldDraft = details?.firstOrNull { it.fieldId == field.id }
                                                if (fieldDraft != null && fieldIdError != null && fieldIdError == field.id) {
                                                    // A text field's error id is the hash of its own id
                                                    // as text, for example "12".hashCode().
                                                    errorFieldId = fieldIdError.toString().hashCode().toLong()
                                                    errorPage = pageState.pageNum
                                                }
                                                field.copy(errorMessage = fieldDraft?.userMessage)
                                            }
                                            is Field.DateField -> {
                                                val fieldDraft = details?.firstOrNull { it.fieldId == field.id }
                                                if (fieldDraft != null && fieldIdError != null && fieldIdError == field.id) {
                                                    // Date fields use the same id-text hash as text
                                                    // fields.
                                                    errorFieldId = fieldIdError.toString().hashCode().toLong()
                                                    errorPage = pageState.pageNum
                                                }
                                                field.copy(errorMessage = fieldDraft?.userMessage)
                                            }
                                            else -> field
                                        }
                                    }
                                )
                            }
                        )
                    }
                )
            }

            // Copied into vals so that the vars changed inside the lambdas can be null-checked and
            // smart-cast.
            val pageToOpen = errorPage
            val fieldToOpen = errorFieldId
            // The error page is opened only after a commit attempt; an ordinary draft save just
            // marks the fields.
            val nextCommand = if (pageToOpen != null && fieldToOpen != null && previousState.formSendToCommit) {
                actionCommand(ScreenAction.OpenErrorPage(fieldToOpen, pageToOpen))
            } else {
                null
            }
            // The commit flag is always cleared and errorFieldId is reset here; OpenErrorPage sets
            // errorFieldId again when it runs.
            return previousState.copy(
                listState = listState,
                formSendToCommit = false,
                errorFieldId = null
            ) to nextCommand
        }
        // A failed draft request replaces the form with an upload error and resets the commit
        // markers.
        if (state.isError) {
            return previousState.copy(
                isLoading = false,
                error = Error(
                    title = resourceReader.getString(R.string.text_loading_error),
                    message = state.error,
                    isUploadError = true
                ),
                listState = null,
                datePicker = DatePicker.EMPTY,
                formSendToCommit = false,
                errorFieldId = null
            ) to null
        }
        return previousState to null
    }
}
