/*
 * Drives the wallet operations screen in an MVI loop. getIntents turns view events and the wallet
 * account stream into ScreenAction values. reduce maps each action plus the previous ViewState to
 * a new state and an optional deferred lambda. The refill click is combined with the latest
 * formatted phone and wallet account content, from which reduce builds one of two refill dialogs
 * out of dynamic texts. Navigation, the deeplink and the retry run only inside the returned
 * lambdas, while the analytics event is logged during reduction itself.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.useraction

import android.text.SpannableStringBuilder
import app.mvi.mappers.WalletPresenterInvoker
import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Named
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.mergeWithAction
import ru.ralvodex.base.domain.core.util.resources.DynamicResourceReader
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.entities.kdpay.DynamicTextIds
import ru.ralvodex.friendsclub.domain.entities.wallet.UpReadState
import ru.ralvodex.friendsclub.domain.entities.wallet.WalletAccountResult
import ru.ralvodex.friendsclub.domain.entities.wallet.toUpreadState
import ru.ralvodex.friendsclub.domain.wallet.WalletModel
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.core.phone.PhoneFormatter
import ru.ralvodex.friendsclub.ui.core.utils.filterLceContent
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.error.ErrorDialogState
import ru.ralvodex.friendsclub.ui.wallet.mvi.useraction.WalletActionsScreen.DialogState
import ru.ralvodex.friendsclub.ui.wallet.mvi.useraction.WalletActionsScreen.OperationsListState
import ru.ralvodex.friendsclub.ui.wallet.mvi.useraction.WalletActionsScreen.View
import ru.ralvodex.friendsclub.ui.wallet.mvi.useraction.WalletActionsScreen.ViewState
import ru.ralvodex.friendsclub.util.AndroidDynamicResourceReader
import ru.ralvodex.friendsclub.util.AndroidResourceReader

/**
 * walletModel is the instance bound under the name "interceptor". Both reader fields are cast to
 * their Android implementations wherever text is read, so injecting any other implementation fails
 * with a ClassCastException at that point.
 */
class WalletActionsPresenter @Inject constructor(
    schedulers: AppSchedulers,
    val router: Router<Route, RouteContext>,
    @Named("interceptor") val walletModel: WalletModel,
    val phoneFormatter: PhoneFormatter,
    val resourceReader: ResourceReader,
    val dynamicResourceReader: DynamicResourceReader,
    val analyticsService: AnalyticsService,
    val deeplinksModel: DeeplinksModel) :
    BaseDispatchingMviPresenter<View, ViewState, ScreenAction>(schedulers) {

    /**
     * Built from this presenter; reduce runs all of its branches with this object as receiver, and
     * they reach the injected dependencies through presenter.
     */
    private val actionsReducer = ActionsReducer(this)

    /**
     * Starts with no spinner, no error and a hidden refill dialog; the toolbar title and the
     * list's refill label are read from dynamic texts each time this is called.
     */
    override fun initialState(): ViewState = ViewState(
        toolbarTitle = (dynamicResourceReader as AndroidDynamicResourceReader).getDynamicText(DynamicTextIds.OPERATIONS_BASE_TITLE),
        operationsListState = OperationsListState((dynamicResourceReader as AndroidDynamicResourceReader).getDynamicText(DynamicTextIds.OPERATIONS_BASE_REFILL)),
        isLoading = false,
        error = ErrorDialogState.DEFAULT,
        refillDialogState = DialogState.DEFAULT
    )

    /**
     * Each view event becomes a parameterless action, except the refill click. withLatestFrom
     * emits only for clicks after both a formatted phone and a wallet state with non-null content
     * have arrived, dropping earlier clicks, which is why requireContent never sees null content.
     * The phone item is cast to String, and walletAccount() is called twice, giving two separate
     * mapped chains over observeCashbackScenario.
     */
    override fun getIntents(): List<Observable<out ScreenAction>> = listOf(
        intent(View::backIntent).map { ScreenAction.BackPressed },
        intent(View::refillDialogButtonClick).map { ScreenAction.RefillDialogButtonClicked },
        intent(View::refillDialogDismiss).map { ScreenAction.RefillDialogDismissed },
        intent(View::retryIntent).map { ScreenAction.RetryClicked },
        intent(View::writeToSupportIntent).map { ScreenAction.WriteToSupportClicked },
        walletAccount()
            .map { ScreenAction.WalletState(it) }
            // Loads the wallet account afresh, with the install referrer.
            .mergeWithAction { walletModel.refreshOperations() },
        intent(View::refillButtonClick)
            .withLatestFrom(
                walletModel.observeFilters().map { phoneFormatter.format(it as String) },
                walletAccount().filterLceContent().filter { it.content != null }
            ) { _, phone, walletInfo -> ScreenAction.RefillButtonClicked(phone, walletInfo.requireContent()) }
            // Reads the saved wallet phone, which observeFilters reports.
            .mergeWithAction { walletModel.cancelPendingRequests() }
    )

    /**
     * The wallet account state; the model's streams are untyped, so the items are cast here.
     */
    @Suppress("UNCHECKED_CAST")
    private fun walletAccount(): Observable<LceState<WalletAccountResult>> =
        walletModel.observeCashbackScenario().map { it as LceState<WalletAccountResult> }

    /**
     * Returns the next state and an optional lambda run afterwards; every lambda here returns
     * null, so no branch chains a follow-up action, and state-only branches return null instead of
     * a lambda.
     */
    override fun reduce(lastState: ViewState, action: ScreenAction): Pair<ViewState, (() -> ScreenAction?)?> {
        return actionsReducer.run {
            when(action) {
                is ScreenAction.BackPressed -> lastState to {
                    // The state is left unchanged; the deeplink opens only when the returned
                    // lambda is invoked.
                    presenter.deeplinksModel.openDeeplink("wallet_fc")
                    null
                }
                is ScreenAction.RefillButtonClicked -> {
                    // Logged during reduction rather than in a deferred lambda, so it fires every
                    // time this action is reduced.
                    presenter.analyticsService.logEventWithoutProperties(Event.EVENT_KD_PAY_FILL_UP_TAP)
                    // A missing wallet or form passes a null status into toUpreadState, and only a
                    // result equal to UpReadState.Success counts. For example, hasDefaultBank
                    // false with an accepted form gives the bank-binding dialog, while
                    // hasDefaultBank true gives the other dialog whatever the form status.
                    val isFormSuccess = action.walletInfo.wallet?.form?.status.toUpreadState() == UpReadState.Success
                    // bank binding is offered only when there is no default bank and the form has been accepted
                    val isAuthRefill = !action.walletInfo.hasDefaultBank && isFormSuccess
                    // Cast once here to reach the dynamic-text lookups used for every string of
                    // both dialogs.
                    val reader = presenter.dynamicResourceReader as AndroidDynamicResourceReader
                    val title = if (isAuthRefill) {
                        reader.getDynamicText(DynamicTextIds.AUTH_REFILL_TITLE)
                    } else {
                        reader.getDynamicText(DynamicTextIds.AUTH_REFILL_KDPAY_TITLE)
                    }
                    // Both variants build five paragraphs separated by blank lines and differ only
                    // in their text ids and the phone substitution.
                    val body = SpannableStringBuilder()
                    if (isAuthRefill) {
                        body.append(reader.getDynamicText(DynamicTextIds.AUTH_REFILL_INFO))
                        body.append("\n\n")
                        body.append(reader.getDynamicText(DynamicTextIds.AUTH_REFILL_INFO1))
                        body.append("\n\n")
                        body.append(reader.getDynamicText(DynamicTextIds.AUTH_REFILL_INFO2))
                        body.append("\n\n")
                        body.append(reader.getDynamicText(DynamicTextIds.AUTH_REFILL_INFO3))
                        body.append("\n\n")
                        body.append(reader.getDynamicText(DynamicTextIds.AUTH_REFILL_INFO4))
                    } else {
                        body.append(reader.getDynamicText(DynamicTextIds.AUTH_REFILL_KDPAY_INFO))
                        body.append("\n\n")
                        body.append(reader.getDynamicText(DynamicTextIds.AUTH_REFILL_KDPAY_INFO1))
                        body.append("\n\n")
                        // The placeholder is matched by a regex-escaped pattern and replaced with
                        // the phone already formatted in getIntents.
                        body.append(reader.getDynamicTextWithReplacement(DynamicTextIds.AUTH_REFILL_KDPAY_INFO2, "%\\(user\\.phone\\)", action.phone))
                        body.append("\n\n")
                        body.append(reader.getDynamicText(DynamicTextIds.AUTH_REFILL_KDPAY_INFO3))
                        body.append("\n\n")
                        body.append(reader.getDynamicText(DynamicTextIds.AUTH_REFILL_KDPAY_INFO4))
                    }
                    val button = if (isAuthRefill) {
                        reader.getDynamicText(DynamicTextIds.AUTH_REFILL_BUTTON)
                    } else {
                        reader.getDynamicText(DynamicTextIds.AUTH_REFILL_KDPAY_BUTTON)
                    }
                    // showKdPayOption and isButtonPositive both follow isAuthRefill, upReadState
                    // is always NotExists, and no lambda is returned.
                    lastState.copy(
                        refillDialogState =
                        DialogState(
                            isVisible = true,
                            title = title,
                            description = body,
                            buttonTitle = button,
                            showKdPayOption = isAuthRefill,
                            isButtonPositive = isAuthRefill,
                            upReadState = UpReadState.NotExists
                        )
                    ) to null
                }
                is ScreenAction.RefillDialogButtonClicked -> {
                    val newState = lastState.copy(
                        refillDialogState = DialogState.DEFAULT
                    )
                    // push returns a function that is obtained now but called only in the deferred
                    // lambda, after the state hiding the dialog has been produced.
                    val openBindAccount = presenter.router.push(SparRoute.KDBindAccount)
                    newState to {
                        openBindAccount()
                        null
                    }
                }
                is ScreenAction.RefillDialogDismissed -> lastState.copy(
                    refillDialogState = DialogState.DEFAULT
                ) to null
                // The error view's retry loads the wallet account again, as the screen's start does.
                is ScreenAction.RetryClicked -> lastState to {
                    // The state is unchanged and the retry call happens only when the lambda is
                    // invoked.
                    WalletPresenterInvoker(presenter, 0).invoke()
                    null
                }
                is ScreenAction.WriteToSupportClicked -> {
                    // As with account binding, the route is prepared during reduction and opened
                    // in the lambda; a new AuthorizedSendMessage route is created on each click.
                    val openSupport = presenter.router.push(SparRoute.AuthorizedSendMessage())
                    lastState to {
                        openSupport()
                        null
                    }
                }
                is ScreenAction.WalletState -> when {
                    // Loading is checked before error, so a state reporting both shows the spinner
                    // and clears any error dialog.
                    action.lceState.isLoading -> lastState.copy(
                        isLoading = true,
                        error = ErrorDialogState.DEFAULT
                    ) to null
                    // The title is a fixed string resource and the description falls back to an
                    // empty string when the error or its message is null; any other state hides
                    // both spinner and error.
                    action.lceState.isError -> lastState.copy(
                        isLoading = false,
                        error = ErrorDialogState(
                            isVisible = true,
                            title = (presenter.resourceReader as AndroidResourceReader).getString(R.string.dynamic_internal_server_error),
                            description = action.lceState.error?.message.orEmpty(),
                            bankUrlToName = null)
                    ) to null
                    else -> lastState.copy(
                        isLoading = false,
                        error = ErrorDialogState.DEFAULT
                    ) to null
                }
            }
        }
    }
}
