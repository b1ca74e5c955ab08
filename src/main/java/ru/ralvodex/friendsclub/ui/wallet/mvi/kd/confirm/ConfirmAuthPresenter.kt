package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.confirm

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import kd.confirm.ConfirmAuthKey
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.mergeWithAction
import ru.ralvodex.base.domain.core.util.config.ConfigApp
import ru.ralvodex.base.domain.core.util.resources.DynamicResourceReader
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.domain.entities.kdpay.DynamicTextIds
import ru.ralvodex.friendsclub.domain.profile.ProfileModel
import ru.ralvodex.friendsclub.domain.wallet.WalletModel
import ru.ralvodex.friendsclub.ui.core.utils.filterLceContent
import ru.ralvodex.friendsclub.ui.core.utils.stripPhoneFormatting
import ru.ralvodex.friendsclub.ui.routing.SparRoute

/**
 * Presenter for the SMS code confirmation screen. It turns view clicks, controller events and
 * wallet and profile streams into actions. reduce() folds each action into ViewState and can
 * return a side-effect command.
 */
class ConfirmAuthPresenter @Inject constructor(
    appSchedulers: AppSchedulers,
    private val router: Router<Route, RouteContext>,
    private val profileModel: ProfileModel,
    @Named private val walletModel: WalletModel,
    private val confirmAuthKey: ConfirmAuthKey,
    private val configApp: ConfigApp,
    private val resourceReader: ResourceReader,
    private val dynamicResourceReader: DynamicResourceReader
) : BaseDispatchingMviPresenter<ConfirmAuthScreen.View, ConfirmAuthScreen.ViewState, ConfirmAuthAction>(appSchedulers) {

    private val actionsReducer = ActionsReducer(this)
    private val actionRelay = PublishRelay.create<Unit>()

    /**
     * If the description text does not already contain the phone, the phone is added on a new
     * line. A blank phone is never added.
     */
    override fun initialState(): ConfirmAuthScreen.ViewState = ConfirmAuthScreen.ViewState(
        phone = confirmAuthKey.phone,
        profile = null,
        card = null,
        verificationId = confirmAuthKey.verificationId,
        code = "",
        timer = null,
        loginState = null,
        isResendEnabled = false,
        isWalletLoading = false,
        textOnScreen = ConfirmAuthScreen.TextOnScreen(
            title = dynamicResourceReader.getDynamicText(DynamicTextIds.AUTH_BASE_CODE_TITLE),
            description = dynamicResourceReader.getDynamicTextWithReplacement(
                DynamicTextIds.AUTH_BASE_CODE_SEND,
                "%\\(user\\.phone\\)", confirmAuthKey.phone
            ).let { str ->
                if (confirmAuthKey.phone.isNotBlank() && !str.contains(confirmAuthKey.phone)) {
                    "$str\n${confirmAuthKey.phone}"
                } else {
                    str
                }
            },
            textOnButton = dynamicResourceReader.getDynamicText(DynamicTextIds.AUTH_BASE_CODE_RETRY),
            buttonText = dynamicResourceReader.getDynamicText(DynamicTextIds.AUTH_BASE_CODE_BUTTON_RETRY)
        ),
        errorText = dynamicResourceReader.getDynamicText(DynamicTextIds.AUTH_BASE_CODE_ERROR),
        textOnError = ConfirmAuthScreen.TextOnError(
            title = dynamicResourceReader.getDynamicText(DynamicTextIds.AUTH_ERROR_TITLE),
            description = resourceReader.getString(R.string.error_can_not_load_data),
            textOnButton = dynamicResourceReader.getDynamicText(DynamicTextIds.AUTH_ERROR_BUTTON_RETRY),
            buttonText = dynamicResourceReader.getDynamicText(DynamicTextIds.AUTH_ERROR_BUTTON_SUPPORT)
        )
    )

    override fun createIntents(): List<Observable<out ConfirmAuthAction>> {

        // Countdown example: a timeout of 60 gives 61 ticks, 60 down to 0, one per second, with
        // the first tick at once. switchMap drops a running countdown when the relay is pushed
        // again.
        val confirmTimeout = Observable.just(configApp.authConfirmTimeout)

        // every push to the relay restarts the countdown with the configured timeout
        val dispatchActions = actionRelay
            .flatMap { confirmTimeout }
            .switchMap { timeout ->
                Observable.interval(0, 1, TimeUnit.SECONDS)
                    .take(timeout + 1)
                    .map { timeout - it }
            }
            .map { ConfirmAuthAction.UpdateTimer(it) }
            .mergeWithAction { ConfirmAuthAction.UpdateTimer(0L) }

        return listOf(
            dispatchActions,
            walletModel.observeCashbackSource()
                .withLatestFrom(confirmTimeout, BiFunction { loginState, timeout ->
                    ConfirmAuthAction.UpdateLoginState(loginState, timeout)
                }),
            walletModel.observeCashbackInfoState()
                .map { ConfirmAuthAction.ConfirmState(it) },
            walletModel.observeCashbackScenario()
                .map { it.toGeneric() }
                .map { ConfirmAuthAction.WalletState(it) },
            walletModel.observeErrors()
                .map { it.toGeneric() }
                .map { ConfirmAuthAction.ConfirmState(it) },
            intent(BackspaceClicksProperty::get).map { ConfirmAuthAction.RemovePin },
            intent(CancelClicksProperty::get).map { ConfirmAuthAction.CancelAction },
            intent(DigitClicksProperty::get).map { ConfirmAuthAction.AddPin(it) },
            intent(ResendClicksProperty::get).map { ConfirmAuthAction.RetrySendSmsCode },
            Observable.combineLatest(
                profileModel.getProfileState().filterLceContent(),
                profileModel.getCardState().filterLceContent(),
                BiFunction { profile, card -> ConfirmAuthAction.UpdateProfile(profile, card) }
            ).mergeWithAction { ConfirmAuthAction.ClearError },
            intent(SmsCodeEventsProperty::get).map { ConfirmAuthAction.UpdateSmsCode(it) },
            intent(BackClickedEventsProperty::get).map { ConfirmAuthAction.ClearError },
            intent(RetryClickedEventsProperty::get).map { ConfirmAuthAction.ResendCode },
            intent(WriteUsClickedEventsProperty::get).map { ConfirmAuthAction.WriteUsClicked },
            intent(SmsContentEventsProperty::get).map { ConfirmAuthAction.ParseSmsCode(it) }
        )
    }

    /**
     * Returns the new state plus an optional command that runs after reduction. A command may
     * return a further action, as RetrySendSmsCode returns ResetTimer.
     */
    override fun reduce(
        previousState: ConfirmAuthScreen.ViewState,
        action: ConfirmAuthAction
    ): Pair<ConfirmAuthScreen.ViewState, (() -> ConfirmAuthAction?)?> {
        val presenter = actionsReducer.presenter
        return when (action) {
            is ConfirmAuthAction.AddPin -> {
                val code = previousState.code + action.digit
                // The code is submitted only when the sixth digit arrives. The command captures
                // this local code, not later state.
                val command: (() -> ConfirmAuthAction?)? = if (code.length == 6) {
                    { presenter.walletModel.confirmSmsCode(code); null }
                } else {
                    null
                }
                // A seventh digit is ignored, so the state stays at six digits and nothing is
                // submitted again.
                val state = if (code.length <= 6) previousState.copy(code = code) else previousState
                Pair(state, command)
            }
            is ConfirmAuthAction.CancelAction -> {
                // The navigation is built here but runs only in the command.
                val back = presenter.router.back()
                Pair(previousState, { back.invoke(); null })
            }
            is ConfirmAuthAction.ClearError -> {
                Pair(previousState.copy(loginState = null), null)
            }
            is ConfirmAuthAction.ConfirmState -> {
                Pair(previousState.copy(loginState = action.state), null)
            }
            is ConfirmAuthAction.ParseSmsCode -> {
                // Takes the first run of digits, e.g. "Code 123456 for login" gives "123456".
                // There is no length check. Text with no digits clears the code and submits
                // nothing.
                val code = Regex("\\d+").find(action.smsContent)?.value ?: ""
                val state = previousState.copy(code = code)
                val command: (() -> ConfirmAuthAction?)? = if (code.isNotBlank()) {
                    { presenter.walletModel.confirmSmsCode(code); null }
                } else {
                    null
                }
                Pair(state, command)
            }
            is ConfirmAuthAction.RemovePin -> {
                val code = previousState.code
                // Backspace on an empty code is a no-op.
                if (code.isBlank()) {
                    Pair(previousState, null)
                } else {
                    Pair(previousState.copy(code = code.take(code.length - 1)), null)
                }
            }
            is ConfirmAuthAction.ResendCode -> {
                // Resend stays disabled until the next UpdateLoginState, which enables it unless
                // that state is loading.
                val state = previousState.copy(timer = 0L, loginState = null, isResendEnabled = false)
                Pair(state, {
                    // Uses phone, profile, verificationId and card as they were when this action
                    // was reduced.
                    presenter.walletModel.requestSmsCode(
                        true,
                        previousState.phone.stripPhoneFormatting(),
                        previousState.profile,
                        previousState.verificationId,
                        previousState.card
                    )
                    null
                })
            }
            is ConfirmAuthAction.ResetTimer -> {
                val state = previousState.copy(timer = action.timeout, loginState = null, isResendEnabled = false)
                // Pushing the relay restarts the countdown from the configured timeout.
                Pair(state, { presenter.actionRelay.accept(Unit); null })
            }
            is ConfirmAuthAction.RetrySendSmsCode -> {
                val code = previousState.code
                // The timeout is read from config when the action is reduced, not when the command
                // runs.
                val resetTimer = ConfirmAuthAction.ResetTimer(presenter.configApp.authConfirmTimeout)
                Pair(previousState, {
                    // A complete six-digit code is submitted before the timer resets. A shorter
                    // code only restarts the countdown.
                    if (code.length == 6) {
                        presenter.walletModel.confirmSmsCode(code)
                    }
                    resetTimer
                })
            }
            is ConfirmAuthAction.UpdateLoginState -> {
                // Content starts a fresh countdown from the timeout. Any other state shows the
                // timer as 0.
                val timer = if (action.loginState.isContent) action.timeout else 0L
                val loginState = action.loginState
                val state = previousState.copy(
                    timer = timer,
                    loginState = loginState,
                    isResendEnabled = !loginState.isLoading
                )
                Pair(state, {
                    // The error is already stored in the view state, so the model can be reset
                    // without losing it on screen.
                    if (action.loginState.isError) {
                        presenter.walletModel.resetLoginState()
                    }
                    if (action.loginState.isContent) {
                        presenter.actionRelay.accept(Unit)
                    }
                    null
                })
            }
            is ConfirmAuthAction.UpdateProfile -> {
                Pair(previousState.copy(profile = action.profile, card = action.card), null)
            }
            is ConfirmAuthAction.UpdateSmsCode -> {
                // Non-digits are stripped, e.g. "12 34-56" gives "123456". Any non-blank result is
                // submitted whatever its length.
                val code = action.code.filter { it.isDigit() }
                val state = previousState.copy(code = code)
                val command: (() -> ConfirmAuthAction?)? = if (code.isNotBlank()) {
                    { presenter.walletModel.confirmSmsCode(code); null }
                } else {
                    null
                }
                Pair(state, command)
            }
            is ConfirmAuthAction.UpdateTimer -> {
                // Resend becomes available only once the countdown reaches 0.
                val state = previousState.copy(
                    timer = action.secondsLeft,
                    isResendEnabled = action.secondsLeft == 0L
                )
                Pair(state, null)
            }
            is ConfirmAuthAction.WalletState -> {
                val state = if (action.state.isLoading) {
                    previousState.copy(isWalletLoading = true)
                } else {
                    previousState.copy(isWalletLoading = false)
                }
                Pair(state, null)
            }
            is ConfirmAuthAction.WriteUsClicked -> {
                val navigation = presenter.router.push(SparRoute.AuthorizedSendMessage())
                Pair(previousState, { navigation.invoke(); null })
            }
        }
    }

}
