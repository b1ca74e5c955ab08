/*
 * Drives the SMS-code confirmation screen as an MVI presenter. getIntents turns view clicks,
 * controller events, wallet and profile model streams and a countdown into ConfirmAuthAction
 * values. reduce maps each action and the previous ViewState to a new state and an optional
 * command. Commands do the side effects, such as submitting the code through
 * walletModel.setDateFilter, resending through applyFilters and navigating through the router, and
 * some return a follow-up action such as ResetTimer. The countdown is shared state: pushing Unit
 * into actionRelay restarts it, and its ticks come back as UpdateTimer actions that set
 * timeRemaining and canResend.
 */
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
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.kdpay.DynamicTextIds
import ru.ralvodex.friendsclub.domain.entities.profile.Card
import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.domain.profile.ProfileModel
import ru.ralvodex.friendsclub.domain.wallet.WalletModel
import ru.ralvodex.friendsclub.ui.core.utils.filterLceContent
import ru.ralvodex.friendsclub.ui.core.utils.stripPhoneFormatting
import ru.ralvodex.friendsclub.ui.routing.SparRoute

/**
 * Binds the confirm-auth View, ViewState and ConfirmAuthAction types to the dispatching base
 * presenter, which receives appSchedulers.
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

    /**
     * reduce reaches router, models, config and actionRelay through this holder's presenter
     * property.
     */
    private val actionsReducer = ActionsReducer(this)
    /**
     * Each Unit pushed here starts a fresh countdown in getIntents and cancels the running one.
     */
    private val actionRelay = PublishRelay.create<Unit>()

    /**
     * codeSend puts the phone from the key into the text's phone placeholder; if the phone is
     * non-blank but still missing from the result, it is appended on a new line, so "Code sent"
     * becomes "Code sent\n" followed by the phone.
     */
    override fun initialState(): ConfirmAuthScreen.ViewState = ConfirmAuthScreen.ViewState(
        phone = confirmAuthKey.phone,
        basePhone = null,
        loyaltyId = null,
        username = null,
        pin = "",
        timeRemaining = null,
        state = null,
        canResend = false,
        isLoading = false,
        textsOnScreen = ConfirmAuthScreen.TextOnScreen(
            title = dynamicResourceReader.getDynamicText(DynamicTextIds.AUTH_BASE_CODE_TITLE),
            codeSend = dynamicResourceReader.getDynamicTextWithReplacement(
                DynamicTextIds.AUTH_BASE_CODE_SEND,
                "%\\(user\\.phone\\)", confirmAuthKey.phone
            ).let { str ->
                if (confirmAuthKey.phone.isNotBlank() && !str.contains(confirmAuthKey.phone)) {
                    "$str\n${confirmAuthKey.phone}"
                } else {
                    // A blank phone, or text that already shows the phone, is used unchanged.
                    str
                }
            },
            codeRetry = dynamicResourceReader.getDynamicText(DynamicTextIds.AUTH_BASE_CODE_RETRY),
            buttonRetry = dynamicResourceReader.getDynamicText(DynamicTextIds.AUTH_BASE_CODE_BUTTON_RETRY)
        ),
        clientMessageError = dynamicResourceReader.getDynamicText(DynamicTextIds.AUTH_BASE_CODE_ERROR),
        textsOnError = ConfirmAuthScreen.TextOnError(
            title = dynamicResourceReader.getDynamicText(DynamicTextIds.AUTH_ERROR_TITLE),
            description = resourceReader.getString(R.string.error_can_not_load_data),
            button = dynamicResourceReader.getDynamicText(DynamicTextIds.AUTH_ERROR_BUTTON_RETRY),
            writeUsButton = dynamicResourceReader.getDynamicText(DynamicTextIds.AUTH_ERROR_BUTTON_SUPPORT)
        )
    )

    /**
     * All streams here are combined into one action stream for reduce, so their order in the list
     * does not set priority.
     */
    override fun getIntents(): List<Observable<out ConfirmAuthAction>> {

        // Reads the configured timeout once per getIntents call; each relay push re-emits this
        // same value.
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

        // UpdateLoginState pairs each auth state with the timeout through withLatestFrom.
        // UpdateProfile is emitted only after both profile and card have content, and again when
        // either one changes.
        return listOf(
            dispatchActions,
            walletModel.authState()
                .withLatestFrom(confirmTimeout, BiFunction { loginState: LceStateGeneric<Unit, Throwable>, timeout: Long ->
                    ConfirmAuthAction.UpdateLoginState(loginState, timeout)
                }),
            walletModel.confirmState()
                .map { ConfirmAuthAction.ConfirmState(it) },
            walletModel.walletAccountState()
                .map { ConfirmAuthAction.WalletState(it) },
            // Errors reset in the model clear the error on screen too.
            walletModel.observeErrors()
                .map { ConfirmAuthAction.ClearError },
            intent(BackspaceClicksProperty::get).map { ConfirmAuthAction.RemovePin },
            intent(CancelClicksProperty::get).map { ConfirmAuthAction.CancelAction },
            intent(DigitClicksProperty::get).map { ConfirmAuthAction.AddPin(it) },
            intent(ResendClicksProperty::get).map { ConfirmAuthAction.RetrySendSmsCode },
            Observable.combineLatest(
                profileModel.profileState.filterLceContent().map { it.requireContent() },
                profileModel.cardState.filterLceContent().map { it.requireContent() },
                BiFunction { profile: Profile, card: Card -> ConfirmAuthAction.UpdateProfile(profile.phone, card.fullNumber) }
            ).mergeWithAction { ConfirmAuthAction.ClearError },
            intent(SmsCodeEventsProperty::get).map { ConfirmAuthAction.UpdateSmsCode(it as String) },
            intent(BackClickedEventsProperty::get).map { ConfirmAuthAction.ClearError },
            intent(RetryClickedEventsProperty::get).map { ConfirmAuthAction.ResendCode },
            intent(WriteUsClickedEventsProperty::get).map { ConfirmAuthAction.WriteUsClicked },
            intent(SmsContentEventsProperty::get).map { ConfirmAuthAction.ParseSmsCode(it as String) }
        )
    }

    /**
     * Runs once per action. The returned state replaces the previous one, and the lambda, if
     * present, carries the side effect and may return a follow-up action.
     */
    override fun reduce(
        previousState: ConfirmAuthScreen.ViewState,
        action: ConfirmAuthAction
    ): Pair<ConfirmAuthScreen.ViewState, (() -> ConfirmAuthAction?)?> {
        // Every branch reaches outside collaborators through this reference and never through its
        // own fields.
        val presenter = actionsReducer.presenter
        return when (action) {
            is ConfirmAuthAction.AddPin -> {
                // action.digit is an Int, so "12345" + 6 gives "123456".
                val code = previousState.pin + action.digit
                // Only a code of exactly six digits is submitted, so typing the sixth digit sends
                // it once.
                val command: (() -> ConfirmAuthAction?)? = if (code.length == 6) {
                    { presenter.walletModel.setDateFilter(code); null }
                } else {
                    null
                }
                // A seventh digit leaves the state unchanged with no command, so the pin never
                // goes past six characters.
                val state = if (code.length <= 6) previousState.copy(pin = code) else previousState
                Pair(state, command)
            }
            is ConfirmAuthAction.CancelAction -> {
                // The router call is made during reduce, but the navigation it returns runs only
                // when the command is invoked.
                val back = presenter.router.back()
                Pair(previousState, { back.invoke(); null })
            }
            is ConfirmAuthAction.ClearError -> {
                Pair(previousState.copy(state = null), null)
            }
            is ConfirmAuthAction.ConfirmState -> {
                Pair(previousState.copy(state = action.state), null)
            }
            is ConfirmAuthAction.ParseSmsCode -> {
                // Takes the first run of digits in the SMS, so "Code 4821, valid 5 min" gives
                // "4821". If the SMS has no digits, the pin is cleared.
                val code = Regex("\\d+").find(action.smsContent)?.value ?: ""
                val state = previousState.copy(pin = code)
                // No length check here: any non-blank parsed code is submitted at once.
                val command: (() -> ConfirmAuthAction?)? = if (code.isNotBlank()) {
                    { presenter.walletModel.setDateFilter(code); null }
                } else {
                    null
                }
                Pair(state, command)
            }
            is ConfirmAuthAction.RemovePin -> {
                val code = previousState.pin
                // Backspace on an empty pin is ignored rather than failing on take(-1).
                if (code.isBlank()) {
                    Pair(previousState, null)
                } else {
                    // Drops the last digit: "123" becomes "12".
                    Pair(previousState.copy(pin = code.take(code.length - 1)), null)
                }
            }
            is ConfirmAuthAction.ResendCode -> {
                // Zero time and canResend false hide both the countdown and the resend button
                // until a new auth state arrives.
                val state = previousState.copy(timeRemaining = 0L, state = null, canResend = false)
                Pair(state, {
                    // Uses phone, base phone, user name and loyalty id as they were when this
                    // action was reduced.
                    presenter.walletModel.applyFilters(
                        false,
                        previousState.phone.stripPhoneFormatting(),
                        previousState.basePhone,
                        previousState.username,
                        previousState.loyaltyId
                    )
                    null
                })
            }
            is ConfirmAuthAction.ResetTimer -> {
                // Shows the full timeout at once, then the relay push starts the ticking countdown
                // that lowers it.
                val state = previousState.copy(timeRemaining = action.confirmTimeout, state = null, canResend = false)
                Pair(state, { presenter.actionRelay.accept(Unit); null })
            }
            is ConfirmAuthAction.RetrySendSmsCode -> {
                // Captures the pin and the timeout while reducing, so the command uses these
                // values even if later actions change the state.
                val code = previousState.pin
                val resetTimer = ConfirmAuthAction.ResetTimer(presenter.configApp.authConfirmTimeout)
                Pair(previousState, {
                    // A complete six-digit pin is submitted again before the timer restarts, while
                    // a partial pin is only kept.
                    if (code.length == 6) {
                        presenter.walletModel.setDateFilter(code)
                    }
                    // Always returns ResetTimer, so every resend click restarts the countdown.
                    resetTimer
                })
            }
            is ConfirmAuthAction.UpdateLoginState -> {
                // Only a content state, meaning the code was sent, gets a running timer; loading
                // and error states show zero.
                val timer = if (action.newState.isContent) action.confirmTimeout else 0L
                val loginState = action.newState
                val state = previousState.copy(
                    timeRemaining = timer,
                    state = loginState,
                    canResend = !loginState.isLoading
                )
                Pair(state, {
                    // On error, the selected operation in the wallet model is reset.
                    if (action.newState.isError) {
                        presenter.walletModel.resetSelectedOperation()
                    }
                    // On content, a relay push starts the countdown from the timeout shown here.
                    if (action.newState.isContent) {
                        presenter.actionRelay.accept(Unit)
                    }
                    null
                })
            }
            is ConfirmAuthAction.UpdateProfile -> {
                // loyaltyId takes the card's full number and basePhone takes the profile phone,
                // and ResendCode later passes both on.
                Pair(previousState.copy(basePhone = action.basePhone, loyaltyId = action.loyaltyId), null)
            }
            is ConfirmAuthAction.UpdateSmsCode -> {
                // Keeps only digits, so "12-34 56" becomes "123456". Length is not limited, and
                // any non-empty result is submitted.
                val code = action.smsCode.filter { it.isDigit() }
                val state = previousState.copy(pin = code)
                val command: (() -> ConfirmAuthAction?)? = if (code.isNotBlank()) {
                    { presenter.walletModel.setDateFilter(code); null }
                } else {
                    null
                }
                Pair(state, command)
            }
            is ConfirmAuthAction.UpdateTimer -> {
                // Resend becomes possible exactly when the countdown reaches 0, for example at the
                // last tick of timeout - timeout.
                val state = previousState.copy(
                    timeRemaining = action.remaining,
                    canResend = action.remaining == 0L
                )
                Pair(state, null)
            }
            is ConfirmAuthAction.WalletState -> {
                // isLoading only mirrors the wallet account state's loading flag; other states
                // clear it.
                val state = if (action.lceState.isLoading) {
                    previousState.copy(isLoading = true)
                } else {
                    previousState.copy(isLoading = false)
                }
                Pair(state, null)
            }
            is ConfirmAuthAction.WriteUsClicked -> {
                // The navigation to the support-message route is built here and runs only when the
                // command is invoked.
                val navigation = presenter.router.push(SparRoute.AuthorizedSendMessage())
                Pair(previousState, { navigation.invoke(); null })
            }
        }
    }

}
