/*
 * Drives a screen where the user picks an amount to fund a bank account binding. View events, the
 * bank model's loading stream and incoming deeplinks become ScreenAction values, which reduce
 * folds into an immutable ViewState. Each reduce branch returns the new state plus an optional
 * lambda. Router calls, the attachBank call and chained actions are deferred into that lambda,
 * while the route objects themselves are built eagerly during reduce. Confirming only starts
 * attachBank; the button and error dialog change later, when the model's loading stream emits
 * AddBankState.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.funding

import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.DynamicResourceReader
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.entities.Deeplink
import ru.ralvodex.friendsclub.domain.entities.kdpay.DynamicTextIds
import ru.ralvodex.friendsclub.domain.entities.toLinkMapper
import ru.ralvodex.friendsclub.domain.entities.wallet.BannerLinkType
import ru.ralvodex.friendsclub.domain.wallet.BankBindingModel
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.error.ErrorDialogState
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.funding.FundingScreen.ButtonState
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.funding.FundingScreen.FundingListState
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.funding.FundingScreen.InputField
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.funding.FundingScreen.InputFieldDescriptionType
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.funding.FundingScreen.SumChip
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.funding.FundingScreen.ViewState

/**
 * Receives the selected bank and the funding limits through params. The router must be a
 * ConductorAppRouter, because reduce casts it for going back and popping to the root.
 */
class FundingPresenter @Inject constructor(
    schedulers: AppSchedulers,
    private val router: Router<Route, RouteContext>,
    @Named private val bankBindingModel: BankBindingModel,
    private val resourceReader: ResourceReader,
    private val dynamicResourceReader: DynamicResourceReader,
    private val deeplinksModel: DeeplinksModel,
    private val params: FundingScreen.Params,
    private val analyticsService: AnalyticsService
) : BaseDispatchingMviPresenter<FundingScreen.View, ViewState, ScreenAction>(schedulers) {

    /**
     * Builds the starting state from params.fundingInfo and logs the funding-view analytics event
     * each time it is called. The title switches to the bonus text when a banner exists. A default
     * sum that parses as an integer fills both the input text and specifiedAmount: a default of
     * "500" gives "500 " plus the currency, and 500. A non-numeric default gives an empty field
     * and 0. The hint substitutes min and max into the funding-sum text through the two
     * placeholder patterns.
     */
    override fun initialState(): ViewState = with(params.fundingInfo) {
        analyticsService.logEventWithoutProperties(Event.EVENT_FUNDING_VIEW)

        val bankData = params.bank
        return@with ViewState(
            fundingListState = FundingListState(
                title = if (banner == null) {
                    dynamicResourceReader.getDynamicText(DynamicTextIds.FUNDING_TITLE)
                } else {
                    dynamicResourceReader.getDynamicText(DynamicTextIds.FUNDING_BONUS_TITLE)
                },
                description = dynamicResourceReader.getDynamicText(DynamicTextIds.FUNDING_DESCRIPTION),
                inputFieldTitle = dynamicResourceReader.getDynamicText(DynamicTextIds.FUNDING_SUM_ENTER),
                inputFieldDescription = InputFieldDescriptionType.Hint(
                    dynamicResourceReader.getDynamicTextWithReplacements(
                        DynamicTextIds.FUNDING_SUM,
                        "%\\(funding_min_sum\\)" to sum.min,
                        "%\\(funding_max_sum\\)" to sum.max
                    )
                ),
                banner = banner,
                bannerDescription = dynamicResourceReader.getDynamicText(DynamicTextIds.FUNDING_BANNER_NOTE),
                inputField = InputField(
                    value = sum.default.toIntOrNull()?.let { "$it ${sum.currency}" } ?: "",
                    hint = dynamicResourceReader.getDynamicTextWithReplacements(
                        DynamicTextIds.FUNDING_PLACEHOLDER,
                        "%\\(funding_min_sum\\)" to sum.min
                    ),
                    isError = false,
                    currency = sum.currency
                ),
                inputChips = buttons?.map { SumChip(it.sum, it.currency) },
                bankNameToLogo = bankData.name to bankData.imageLink
            ),
            specifiedAmount = sum.default.toIntOrNull() ?: 0,
            buttonState = ButtonState.Enabled(dynamicResourceReader.getDynamicText(DynamicTextIds.FUNDING_BUTTON)),
            error = ErrorDialogState.DEFAULT,
            externalLink = null
        )
    }

    /**
     * Created with this presenter; reduce reaches params, the router and the models through its
     * presenter property rather than through this.
     */
    private val actionsReducer = ActionsReducer(this)

    /**
     * The main confirm button and the bank confirm button map to the same ConfirmButton action, so
     * both go through the same range check. The model's loading stream is merged in here, which is
     * how attachBank progress and results come back as AddBankState.
     */
    override fun getIntents(): List<Observable<out ScreenAction>> = listOf(
        intent { it.confirmButtonClicks }
            .map { ScreenAction.ConfirmButton },
        intent { it.bankConfirmButtonClicks }
            .map { ScreenAction.ConfirmButton },
        intent { it.closeErrorDialog }
            .map { ScreenAction.ErrorBackButton },
        intent { it.writeToSupportClicked }
            .map { ScreenAction.WriteToSupportClicked },
        intent { it.backClicks }
            .map { ScreenAction.BackPressed },
        intent { it.textChanges }
            .map(ScreenAction::TextInput),
        intent { it.chipSelections }
            .map(ScreenAction::ChipSelected),
        intent { it.bannerBottomClicks }
            .map { ScreenAction.BannerClicked },
        bankBindingModel.loading.map(ScreenAction::AddBankState),
        // The model starts with NoLink; only a link that arrives while funding is open leaves it.
        deeplinksModel.observeDebouncedDeeplink().filter { it.deeplink !is Deeplink.NoLink }
            .map { ScreenAction.DeeplinkEvent(it.link) }
    )

    /**
     * Returns the next state and an optional side effect whose return value is a follow-up action.
     * Every branch returns null from its lambda except the banner branch, which returns a
     * DeeplinkEvent.
     */
    override fun reduce(
        previousState: ViewState,
        action: ScreenAction
    ): Pair<ViewState, (() -> ScreenAction?)?> {
        // Inside with(presenter), unqualified names such as router and dynamicResourceReader
        // resolve against this presenter reference.
        val presenter = actionsReducer.presenter
        return with(presenter) {
            when (action) {
                is ScreenAction.AddBankState -> {
                    val state = action.state

                    // The checks run in the order content, error, loading; a state that matches
                    // none of them leaves the screen unchanged.
                    when {
                        state.isContent -> {
                            val successState = previousState.copy(
                                buttonState = ButtonState.Enabled(
                                    dynamicResourceReader.getDynamicText(DynamicTextIds.FUNDING_BUTTON)
                                ),
                                error = ErrorDialogState.DEFAULT
                            )
                            // The push to the bank's instruction URL is created here, but it is
                            // only performed when the returned lambda is invoked.
                            val pushSuccess = router.push(SparRoute.KDPelreTra(params.bank.instructionUrl))
                            // The lambda returns null, so no further action follows the push.
                            successState to { pushSuccess.invoke(); null }
                        }
                        // On failure the button is re-enabled and the dialog shows the error's
                        // localized message. The description is empty when the error isn't a
                        // Throwable or has no message, and a missing bank image becomes an empty
                        // string.
                        state.isError -> previousState.copy(
                            buttonState = ButtonState.Enabled(
                                dynamicResourceReader.getDynamicText(DynamicTextIds.FUNDING_BUTTON)
                            ),
                            error = ErrorDialogState(
                                isVisible = true,
                                title = resourceReader.getString(R.string.operation_failed),
                                description = (state.error as? Throwable)?.localizedMessage ?: "",
                                bankUrlToName = (params.bank.imageLink ?: "") to params.bank.name
                            )
                        ) to null
                        // While loading, the button shows its loading state and any open error
                        // dialog is cleared.
                        state.isLoading -> {
                            previousState.copy(
                                buttonState = ButtonState.Loading,
                                error = ErrorDialogState.DEFAULT
                            ) to null
                        }
                        else -> previousState to null
                    }
                }
                is ScreenAction.BackPressed -> {
                    // The cast throws if the injected router isn't a ConductorAppRouter.
                    val back = (router as ConductorAppRouter).back()
                    previousState to { back.invoke(); null }
                }
                is ScreenAction.ConfirmButton -> {
                    // This local params shadows the presenter's params within the branch, which is
                    // why the code below qualifies presenter.params explicitly.
                    val params = presenter.params.fundingInfo
                    // If min or max doesn't parse as an integer, the range check is skipped and
                    // attachBank is called with whatever amount is stored.
                    val min = params.sum.min.toIntOrNull()
                    val max = params.sum.max.toIntOrNull()
                    val sum = previousState.specifiedAmount

                    // Out-of-range sum: mark the input field and show the allowed range as an error
                    if (min != null && max != null && (sum > max || min > sum)) {
                        // Example: with min 100, max 15000 and an amount of 50, the check 100 > 50
                        // fails the range. The description becomes an Error with the range text,
                        // and the field shows 50 followed by the currency with isError set. A null
                        // fundingListState stays null.
                        previousState.copy(
                            fundingListState = previousState.fundingListState?.copy(
                                inputFieldDescription = InputFieldDescriptionType.Error(
                                    dynamicResourceReader.getDynamicTextWithReplacements(
                                        DynamicTextIds.FUNDING_SUM,
                                        "%\\(funding_min_sum\\)" to presenter.params.fundingInfo.sum.min,
                                        "%\\(funding_max_sum\\)" to presenter.params.fundingInfo.sum.max
                                    ).toString()
                                ),
                                inputField = previousState.fundingListState.inputField
                                    .copy(value = "$sum ${presenter.params.fundingInfo.sum.currency}", isError = true)
                            )
                        ) to null
                    } else previousState to {
                        // No follow-up action is returned; Loading, success and error states are
                        // set only when AddBankState arrives from the model's loading state.
                        presenter.bankBindingModel.attachBank(
                            presenter.params.bank.id,
                            presenter.params.bank.linkType,
                            previousState.specifiedAmount.toString()
                        )
                        null
                    }
                }
                is ScreenAction.DeeplinkEvent -> {
                    // The stored deeplink is reset and the link is passed to handleDeeplink with a
                    // 100 millisecond argument, both synchronously inside reduce, before either
                    // navigation lambda runs.
                    deeplinksModel.resetDeeplink()
                    presenter.deeplinksModel.handleDeeplink(action.deeplink, TimeUnit.MILLISECONDS, 100)

                    // Wallet card links open the account screen; every other link kind pops the
                    // router to its root.
                    when (action.deeplink.toLinkMapper()) {
                        is Deeplink.CardLink.Wallet -> {
                            val toAccount = presenter.router.push(SparRoute.KDAccount)
                            previousState to { toAccount.invoke(); null }
                        }
                        else -> {
                            val popToRoot = (presenter.router as ConductorAppRouter).popToRoot()
                            previousState to { popToRoot.invoke(); null }
                        }
                    }
                }
                is ScreenAction.ErrorBackButton -> {
                    // Dismissing the dialog resets only the error; the button state last set by
                    // AddBankState stays as it is.
                    previousState.copy(error = ErrorDialogState.DEFAULT) to null
                }
                is ScreenAction.TextInput -> {
                    // Empty or non-numeric text gives 0, which also disables the button below.
                    val sum = action.text.toIntOrNull() ?: 0
                    val oldSum = previousState.specifiedAmount
                    val fundingListState = previousState.fundingListState
                    // isOldError is true when the parsed amount equals the stored one. Example:
                    // after a rejected 50, the field has isError set, and another TextInput
                    // parsing to 50 keeps both the flag and the Error description. Typing 500
                    // switches the description back to the range Hint and clears the flag.
                    val isOldError = sum == oldSum

                    previousState.copy(
                        fundingListState = fundingListState?.copy(
                            inputFieldDescription =
                            if (fundingListState.inputFieldDescription is InputFieldDescriptionType.Error && !isOldError) {
                                InputFieldDescriptionType.Hint(
                                    dynamicResourceReader.getDynamicTextWithReplacements(
                                        DynamicTextIds.FUNDING_SUM,
                                        "%\\(funding_min_sum\\)" to params.fundingInfo.sum.min,
                                        "%\\(funding_max_sum\\)" to params.fundingInfo.sum.max
                                    ).toString()
                                )
                            } else fundingListState.inputFieldDescription,
                            inputField = fundingListState.inputField.copy(
                                isError = if (isOldError) fundingListState.inputField.isError else false
                            )
                        ),
                        specifiedAmount = sum,
                        buttonState = if (sum == 0) {
                            // A zero amount disables confirming. Any non-zero value re-enables it,
                            // even one outside the range, which leaves the range check to
                            // ConfirmButton.
                            ButtonState.Disabled
                        } else {
                            ButtonState.Enabled(dynamicResourceReader.getDynamicText(DynamicTextIds.FUNDING_BUTTON))
                        }
                    ) to null
                }
                is ScreenAction.ChipSelected -> {
                    // Only the displayed field text changes. specifiedAmount is not updated here,
                    // so the range check and attachBank still use the amount from the last
                    // TextInput.
                    previousState.copy(
                        fundingListState = previousState.fundingListState
                            ?.copy(inputField = previousState.fundingListState.inputField.copy(value = action.value))
                    ) to null
                }
                is ScreenAction.BannerClicked -> {
                    // Both the link type and the link must be present; a missing banner, link or
                    // type leaves the state unchanged.
                    val linkType = previousState.fundingListState?.banner?.bannerLink?.linkType
                    val link = previousState.fundingListState?.banner?.bannerLink?.link

                    when {
                        linkType == null || link == null -> previousState to null
                        linkType == BannerLinkType.SCREEN ||
                                linkType == BannerLinkType.BACKDROP -> {
                            // Screen and backdrop links become a DeeplinkEvent returned as the
                            // follow-up action. They then pass through the same reset, handling
                            // and navigation as links that come from the deeplink model.
                            val event = ScreenAction.DeeplinkEvent(link)
                            previousState to { event }
                        }
                        linkType == BannerLinkType.BROWSER -> {
                            // Browser links are wrapped in a SingleEvent on externalLink, and no
                            // router call is made.
                            previousState.copy(
                                externalLink = SingleEvent(link)
                            ) to null
                        }
                        // Backend backdrop links produce no change; any other link type throws
                        // NoWhenBranchMatchedException.
                        linkType == BannerLinkType.BACKEND_BACKDROP -> {
                            previousState to null
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                is ScreenAction.WriteToSupportClicked -> {
                    // The support message route is built here and is pushed only when the lambda
                    // runs.
                    val pushSupport = presenter.router.push(SparRoute.AuthorizedSendMessage())
                    previousState to { pushSupport.invoke(); null }
                }
            }
        }
    }
}
