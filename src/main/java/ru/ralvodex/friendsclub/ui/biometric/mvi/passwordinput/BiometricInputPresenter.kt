/*
 * Runs a PIN entry screen that can also offer biometric authentication, as a dispatching MVI
 * presenter. getIntents merges several sources into one stream of ScreenAction values: view
 * intents, digits from inputRelay, delayed errors from errorRelay and the biometric model's screen
 * commands. reduce turns each action into a new ViewState plus an optional command. Commands are
 * the Process* classes or small lambdas that call the model, the router or the relays. Some of
 * them return a further action, such as ClearBioAuth or ForceSuccess, that reduce also handles.
 * The Process* classes read this presenter's public fields, and the casts require biometricModel
 * to be a BiometricModelImpl.
 */
package ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.mergeWithAction
import ru.ralvodex.base.domain.core.util.BiometricAuth
import ru.ralvodex.base.domain.core.util.resources.DynamicResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.emptyCommand
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.biometric.BiometricModel
import ru.ralvodex.friendsclub.domain.biometric.BiometricModelImpl
import ru.ralvodex.friendsclub.domain.entities.biometric.BiometricCase
import ru.ralvodex.friendsclub.domain.entities.biometric.BiometricScreenCommand
import ru.ralvodex.friendsclub.domain.entities.biometric.Message
import ru.ralvodex.friendsclub.domain.entities.kdpay.DynamicTextIds
import ru.ralvodex.friendsclub.domain.wallet.WalletModel
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput.messagestate.MessageState
import ru.ralvodex.friendsclub.ui.core.utils.Oneshot
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.util.AndroidDynamicResourceReader
import ru.ralvodex.friendsclub.util.BiometricAuthImpl

class BiometricInputPresenter @Inject constructor(
    schedulers: AppSchedulers,
    val router: Router<Route, RouteContext>,
    val biometricModel: BiometricModel,
    @Named val walletModel: WalletModel,
    val biometricAuth: BiometricAuth,
    val dynamicResourceReader: DynamicResourceReader,
    val params: BiometricInputScreen.Params,
    val analyticsService: AnalyticsService
) : BaseDispatchingMviPresenter<BiometricInputScreen.View, BiometricInputScreen.ViewState, ScreenAction>(schedulers) {

    /**
     * Digits pushed here become Numeric actions; Int.digitToChar throws for any value outside
     * 0..9.
     */
    val inputRelay = PublishRelay.create<Int>()
    val reducer = ActionsReducer(this)
    /**
     * Carries BiometricError and RepeatError back into the stream after a 2000 ms delay;
     * getIntents reads only those two types, so any other action accepted here is filtered out.
     */
    val errorRelay = PublishRelay.create<ScreenAction>()

    /**
     * Each source maps to one action type. The biometric result intent is split by its source:
     * USER results become BiometricAuthResult and CLEAR_PIN_SCENARIO results become
     * BiometricAuthClearPinResult. Model responses pass through distinctUntilChanged on the
     * command, so a command equal to the one just before it produces no second action. The
     * show-dialog intent also triggers applyBiometricStrategy.
     */
    override fun getIntents(): List<Observable<out ScreenAction>> = listOf(
        intent { it.showBiometryDialogIntent() }
            .map { ShowBiometryDialog }
            .mergeWithAction { applyBiometricStrategy() },
        intent { it.deletePressIntent() }.map { DelPress },
        intent { it.backPressIntent() }.map { BackPressed },
        intent { it.restorePinIntent() }.map { RestorePin },
        intent { it.biometricDialogPositiveIntent() }.map { BiometricDialogPositiveButton },
        intent { it.biometricDialogNegativeIntent() }.map { BiometricDialogNegativeButton },
        intent { it.addBiometryDialogPositiveIntent() }.map { AddBiometryDialogPositiveButton },
        intent { it.addBiometryDialogNegativeIntent() }.map { AddBiometryDialogNegativeButton },
        intent { it.addBiometryDialogDismissIntent() }.map { AddBiometryDialogDismissed },
        intent { it.returnFromBiometricEnrollIntent() }.map { ReturnFromBiometricEnroll },
        inputRelay
            .map { Numeric(it.digitToChar()) }
            .mergeWithAction { },
        // errors are shown for a moment before the screen is reset
        errorRelay.ofType(BiometricError::class.java)
            .delay(2000L, TimeUnit.MILLISECONDS)
            .map { BiometricReset },
        errorRelay.ofType(RepeatError::class.java)
            .delay(2000L, TimeUnit.MILLISECONDS)
            .map { BiometricRepeat },
        intent { it.bioAuthResultIntent() }
            .filter { it.first == BioAuthSource.USER }
            .map { BiometricAuthResult(it.second) },
        intent { it.bioAuthResultIntent() }
            .filter { it.first == BioAuthSource.CLEAR_PIN_SCENARIO }
            .map { BiometricAuthClearPinResult(it.second) },
        (biometricModel as BiometricModelImpl).responses
            .map { it.command }
            .distinctUntilChanged()
            .map { command -> commandToAction(command) }
    )

    /**
     * The second element of the pair is null, emptyCommand() or a command. Process* commands are
     * only constructed here; their model, router and relay calls happen when they are invoked. The
     * two dialog-button branches also log analytics during this step.
     */
    override fun reduce(
        previousState: BiometricInputScreen.ViewState,
        action: ScreenAction
    ): Pair<BiometricInputScreen.ViewState, (() -> ScreenAction?)?> {
        // The when has no else branch, so every new ScreenAction subtype needs a branch here.
        return when (action) {
            is AddBiometryDialogDismissed -> Pair(
                previousState.copy(isAddBiometryDialogVisible = false),
                null
            )
            is AddBiometryDialogNegativeButton -> Pair(
                previousState.copy(isAddBiometryDialogVisible = false),
                { ForceSuccess }
            )
            is AddBiometryDialogPositiveButton -> Pair(
                previousState.copy(isAddBiometryDialogVisible = false, openBiometrySetting = Oneshot(Unit)),
                null
            )
            is BackPressed -> {
                SparRoute.KDConfirmAuth("", null)
                val appRouter = router as ConductorAppRouter
                // Goes back one route unless the current route key equals either listed key, in
                // which case it returns to the root.
                val backCommand = if (appRouter.currentRouteKey() != "/kd/auth/confirm" &&
                    appRouter.currentRouteKey() != "kd/upread"
                ) {
                    // back() and popToRoot() return a () -> Unit that ProcessBackPressedCommand
                    // invokes later; the state itself is unchanged.
                    appRouter.back()
                } else {
                    appRouter.popToRoot()
                }
                Pair(previousState, ProcessBackPressedCommand(backCommand))
            }
            is BiometricAuthClearPinResult -> {
                val result = action.result
                // Cancel or Error sends the user to the new auth flow under the same parent.
                // Success restarts the model with the switch-on strategy. Any other result, such
                // as Fail, leaves the state as it is with no command.
                if (result !is BioAuthResult.Cancel && result != BioAuthResult.Error) {
                    if (result is BioAuthResult.Success) {
                        Pair(previousState, ProcessBiometricAuthClearPinResultCommand2(this))
                    } else {
                        Pair(previousState, null)
                    }
                } else {
                    val context = RouteContext(params.parent)
                    val pushCommand = router.push(SparRoute.KDAuthNewFlow, context)
                    // The command runs the push and then yields ClearBioAuth.
                    Pair(previousState, ProcessBiometricAuthClearPinResultCommand1(pushCommand))
                }
            }
            is BiometricAuthResult -> {
                val result = action.result
                // For user-started authentication, Success reports a biometric Ok. Cancel or Error
                // go to ProcessBiometricAuthResultCommand1, which reports anything only in the
                // SWITCH_ON case. Other results, such as Fail, show an error message.
                if (result !is BioAuthResult.Cancel && result != BioAuthResult.Error) {
                    if (result is BioAuthResult.Success) {
                        Pair(previousState, ProcessBiometricAuthResultCommand2(this))
                    } else {
                        val messageState = previousState.messageState
                        val message: Message = when (action.result) {
                            is BioAuthResult.Success -> Message.Normal("Success")
                            is BioAuthResult.Error -> Message.Error("Error")
                            is BioAuthResult.Fail -> Message.Error("Error")
                            is BioAuthResult.Cancel -> Message.Error("Cancel")
                        }
                        // Keeps the current title and replaces only the message; for example, a
                        // Fail result shows Message.Error("Error") under the existing title.
                        Pair(
                            previousState.copy(messageState = MessageState(messageState.title, message)),
                            emptyCommand()
                        )
                    }
                } else {
                    Pair(previousState, ProcessBiometricAuthResultCommand1(this))
                }
            }
            is BiometricDialogNegativeButton -> {
                // Hides the allow dialog; the command then marks biometry not allowed and yields
                // ForceSuccess.
                analyticsService.logEventWithoutProperties(Event.EVENT_KD_PAY_AUTHORIZE_TOUCH_ID_CANCEL)
                Pair(
                    previousState.copy(isAllowBiometryDialogVisible = false),
                    ProcessBiometricDialogNegativeButtonCommand(this)
                )
            }
            is BiometricDialogPositiveButton -> {
                analyticsService.logEventWithoutProperties(Event.EVENT_KD_PAY_AUTHORIZE_TOUCH_ID_ENTER)
                // Authentication starts only when biometry is enrolled or already allowed. Otherwise
                // the add-biometry dialog is shown in place of the biometry dialog.
                val newState =
                    if ((biometricAuth as BiometricAuthImpl).biometricState() in arrayOf(BiometricAuth.State.BiometryEnrolled, BiometricAuth.State.BiometryAuthAvailable)) {
                        // startBioAuth carries USER, so the result comes back through the intent
                        // as BiometricAuthResult.
                        previousState.copy(
                            startBioAuth = Oneshot(BioAuthSource.USER),
                            isAllowBiometryDialogVisible = false,
                            isAddBiometryDialogVisible = false
                        )
                    } else {
                        previousState.copy(isAllowBiometryDialogVisible = false, isAddBiometryDialogVisible = true)
                    }
                Pair(newState, null)
            }
            is BiometricError -> Pair(
                previousState.copy(pinError = Oneshot(Unit)),
                ProcessBiometricErrorCommand(this)
            )
            is BiometricFace -> {
                // CHECK tags the request USER and every other case CLEAR_PIN_SCENARIO; this
                // decides whether the result becomes BiometricAuthResult or
                // BiometricAuthClearPinResult.
                val source = if (params.case == BiometricCase.CHECK) {
                    BioAuthSource.USER
                } else {
                    BioAuthSource.CLEAR_PIN_SCENARIO
                }
                // The ClearBioAuth follow-up sets startBioAuth back to Oneshot(null), so each
                // BiometricFace requests a single start.
                Pair(previousState.copy(startBioAuth = Oneshot(source)), { ClearBioAuth })
            }
            is BiometricModelOk -> Pair(previousState, ProcessBiometricModelOkCommand(this))
            is BiometricRepeat -> {
                // Starts over from initialState(), which clears the pin, count and pinError, but
                // shows the password-change title and description instead of the empty message.
                val initial = initialState()
                val reader = dynamicResourceReader as AndroidDynamicResourceReader
                val title = reader.getDynamicText(DynamicTextIds.SETTINGS_PASSWORD_CHANGE_TITLE)
                val message = Message.Normal(reader.getDynamicText(DynamicTextIds.SETTINGS_PASSWORD_CHANGE_DESCRIPTION))
                Pair(initial.copy(messageState = MessageState(title, message)), null)
            }
            is BiometricReset -> Pair(initialState(), ProcessBiometricResetCommand(this))
            is BiometricScreenMessage -> Pair(
                previousState.copy(messageState = action.state),
                emptyCommand()
            )
            is BiometricStub -> Pair(previousState, emptyCommand())
            is ClearBioAuth -> Pair(previousState.copy(startBioAuth = Oneshot(null)), null)
            is ClearPin -> Pair(previousState.copy(inputPasswordCharCount = 0, pin = ""), null)
            is DelPress -> {
                if (previousState.pin.length == 0) {
                    // With nothing to delete, the delete key starts biometric authentication
                    // through BiometricFace instead.
                    Pair(previousState, { BiometricFace })
                } else {
                    // For example, inputPasswordCharCount 3 with pin "123" becomes count 2 with pin "12". The
                    // count never goes below 0.
                    val count = Math.max(0, previousState.inputPasswordCharCount - 1)
                    // Cuts pin to the new count, dropping its last character.
                    val pin = previousState.pin.substring(0, count)
                    // VISIBLE while digits remain; once empty, ALTERNATE if isBiometryAvailable()
                    // holds, otherwise HIDDEN, the same rule initialState() uses.
                    val backspaceState = when {
                        pin.length > 0 -> BiometricInputScreen.BackspaceState.VISIBLE
                        isBiometryAvailable() -> BiometricInputScreen.BackspaceState.ALTERNATE
                        else -> BiometricInputScreen.BackspaceState.HIDDEN
                    }
                    var forgotPinText: CharSequence? = null
                    // The forgot text stays only in the CHECK case with digits left; otherwise it
                    // is set to null, which clears it.
                    if (pin.length > 0 && params.case == BiometricCase.CHECK) {
                        forgotPinText = (dynamicResourceReader as AndroidDynamicResourceReader)
                            .getDynamicText(DynamicTextIds.PASSWORD_BASE_FORGOT)
                    }
                    Pair(
                        previousState.copy(
                            inputPasswordCharCount = count,
                            pin = pin,
                            backspaceState = backspaceState,
                            forgotPasswordText = forgotPinText
                        ),
                        emptyCommand()
                    )
                }
            }
            is ForceSuccess -> Pair(previousState, ProcessForceSuccessCommand(this))
            is Numeric -> {
                // input is ignored while an error is being shown
                if (previousState.pinError != null) {
                    // pinError is set by BiometricError or RepeatError and stays set until the
                    // delayed BiometricReset or BiometricRepeat replaces the state with
                    // initialState(), where it is null, so digits are dropped for about 2000 ms.
                    Pair(previousState, null)
                } else {
                    // Capped at 4 digits: with count 4 and pin "1234", pressing 5 gives
                    // "12345".substring(0, 4) = "1234", so the extra digit is dropped but the
                    // command still runs with "1234".
                    val count = Math.min(4, previousState.inputPasswordCharCount + 1)
                    val pin = (previousState.pin + action.value).substring(0, count)
                    val backspaceState = when {
                        pin.length > 0 -> BiometricInputScreen.BackspaceState.VISIBLE
                        isBiometryAvailable() -> BiometricInputScreen.BackspaceState.ALTERNATE
                        else -> BiometricInputScreen.BackspaceState.HIDDEN
                    }
                    var forgotPinText: CharSequence? = null
                    // Unlike DelPress, the forgot text depends only on the case, because count is
                    // at least 1 here and the pin is never empty after a digit.
                    if (params.case == BiometricCase.CHECK) {
                        forgotPinText = (dynamicResourceReader as AndroidDynamicResourceReader)
                            .getDynamicText(DynamicTextIds.PASSWORD_BASE_FORGOT)
                    }
                    // The model gets the pin so far on every accepted digit, not only once four
                    // are entered.
                    Pair(
                        previousState.copy(
                            inputPasswordCharCount = count,
                            pin = pin,
                            backspaceState = backspaceState,
                            forgotPasswordText = forgotPinText
                        ),
                        ProcessNumericCommand(this, pin, count)
                    )
                }
            }
            is RepeatError -> Pair(
                previousState.copy(pinError = Oneshot(Unit)),
                ProcessRepeatErrorCommand(this)
            )
            is RestorePin -> {
                // Replaces this screen with the biometry route in the RESTORE case, keeping the
                // parent; the router returns a command that ProcessRestorePinCommand runs.
                val biometry = SparRoute.KDBiometry(BiometricCase.RESTORE)
                val context = RouteContext(params.parent)
                val appRouter = router as ConductorAppRouter
                val restoreCommand = appRouter.replace(biometry, context)
                Pair(previousState, ProcessRestorePinCommand(restoreCommand))
            }
            is ReturnFromBiometricEnroll -> {
                // Only BiometryAuthAvailable counts here; BiometryEnrolled alone does not mark
                // biometry allowed, but ForceSuccess follows either way.
                val isAuthAvailable = (biometricAuth as BiometricAuthImpl).biometricState() ==
                        BiometricAuth.State.BiometryAuthAvailable
                Pair(previousState, ProcessReturnFromBiometricEnrollCommand(isAuthAvailable, this))
            }
            is ShowBiometryDialog -> {
                val state = (biometricAuth as BiometricAuthImpl).biometricState()
                // Any of these three states shows the allow dialog; any other state skips it and
                // reports success straight away through ForceSuccess.
                if (state in arrayOf(
                        BiometricAuth.State.BiometryAvailable,
                        BiometricAuth.State.BiometryAuthAvailable,
                        BiometricAuth.State.BiometryEnrolled
                    )
                ) {
                    Pair(previousState.copy(isAllowBiometryDialogVisible = true), null)
                } else {
                    Pair(previousState, { ForceSuccess })
                }
            }
        }
    }

    override fun initialState(): BiometricInputScreen.ViewState {
        // startBioAuth starts as Oneshot(null) and pinError as null, so digits are accepted from
        // the first press.
        return BiometricInputScreen.ViewState(
            inputPasswordCharCount = 0,
            pin = "",
            pinError = null,
            messageState = MessageState.EMPTY,
            backspaceState = if (isBiometryAvailable()) BiometricInputScreen.BackspaceState.ALTERNATE else BiometricInputScreen.BackspaceState.HIDDEN,
            startBioAuth = Oneshot(null),
            isAllowBiometryDialogVisible = false,
            isAddBiometryDialogVisible = false,
            forgotPasswordText = null,
            openBiometrySetting = null
        )
    }

    /**
     * The model's screen commands as screen actions; commands with no screen action become
     * BiometricStub.
     */
    private fun commandToAction(command: BiometricScreenCommand): ScreenAction = when (command) {
        is BiometricScreenCommand.BiometricScreenState -> BiometricScreenMessage(
            MessageState(title = command.title, message = command.message)
        )
        is BiometricScreenCommand.Exit -> BiometricModelOk
        is BiometricScreenCommand.ShowBiometryDialog -> ShowBiometryDialog
        is BiometricScreenCommand.ClearPin -> ClearPin
        is BiometricScreenCommand.RepeatError -> RepeatError
        is BiometricScreenCommand.Error -> BiometricError
        else -> BiometricStub
    }

    /**
     * Schedules InitModel first, then the strategy for params.case. RESTORE reuses the switch-on
     * strategy and UNDEFINED schedules only InitModel. Runs with the show-dialog intent and again
     * from ProcessBiometricResetCommand after an error.
     */
    fun applyBiometricStrategy() {
        (biometricModel as BiometricModelImpl).apply {
            scheduleRequest(BiometricModelImpl.Request.InitModel)
            when (params.case) {
                BiometricCase.SWITCH_ON -> scheduleRequest(BiometricModelImpl.Request.SetSwitchOnStrategy)
                BiometricCase.SWITCH_OFF -> scheduleRequest(BiometricModelImpl.Request.SetSwitchOffStrategy)
                BiometricCase.CHANGE -> scheduleRequest(BiometricModelImpl.Request.SetChangeStrategy)
                BiometricCase.CHECK -> scheduleRequest(BiometricModelImpl.Request.SetCheck)
                BiometricCase.RESTORE -> scheduleRequest(BiometricModelImpl.Request.SetSwitchOnStrategy)
                BiometricCase.UNDEFINED -> Unit
            }
        }
    }

    /**
     * True only when auth is available and the case is CHECK or UNDEFINED, the two cases not
     * listed; this decides whether an empty pin shows the ALTERNATE backspace.
     */
    fun isBiometryAvailable() =
        (biometricAuth as BiometricAuthImpl).biometricState() == BiometricAuth.State.BiometryAuthAvailable &&
                params.case !in arrayOf(BiometricCase.SWITCH_ON, BiometricCase.SWITCH_OFF, BiometricCase.CHANGE, BiometricCase.RESTORE)
}
