/*
 * Drives the bonus-transfer screen as an MVI presenter. Model state streams and view intents
 * become ScreenAction values, and reduce folds each action into a new immutable ViewState plus an
 * optional effect lambda; that lambda may schedule a model request, navigate or return a follow-up
 * action. The transfer dialog is held as a stack of Step values, and the last element is the step
 * on screen. The usual path is StepNumber, a contact check that appends StepBonus, a Confirmation
 * StepInfo, then SendTransfer, which appends either StepSms or a Success StepInfo, and finally a
 * four-digit code that triggers ConfirmTransfer. Model responses come back as state actions that
 * only take effect when the expected step type is on top of the stack.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.bonuses

import com.redmadrobot.inputmask.helper.Mask
import com.redmadrobot.inputmask.model.CaretString
import io.reactivex.Observable
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.roundToInt
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.mergeWithAction
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.entities.bonuses.BalanceResponse
import ru.ralvodex.friendsclub.domain.entities.bonuses.BonusesTransferResult
import ru.ralvodex.friendsclub.domain.entities.bonuses.TransferItem
import ru.ralvodex.friendsclub.domain.entities.bonuses.TransferMethod
import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.domain.entities.toLocalDateTime
import ru.ralvodex.friendsclub.domain.profile.BonusesTransferModel
import ru.ralvodex.friendsclub.domain.profile.BonusesTransferModelImpl
import ru.ralvodex.friendsclub.domain.profile.ProfileModel
import ru.ralvodex.friendsclub.domain.shared.accounts.phoneDigits
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.card.mvi.bonuses.ScreenAction.*
import ru.ralvodex.friendsclub.ui.card.mvi.bonuses.Step.StepBonus
import ru.ralvodex.friendsclub.ui.card.mvi.bonuses.Step.StepInfo
import ru.ralvodex.friendsclub.ui.card.mvi.bonuses.Step.StepInfo.InfoType
import ru.ralvodex.friendsclub.ui.card.mvi.bonuses.Step.StepNumber
import ru.ralvodex.friendsclub.ui.card.mvi.bonuses.Step.StepSms
import ru.ralvodex.friendsclub.ui.core.utils.Oneshot
import ru.ralvodex.friendsclub.ui.core.utils.formatBalance
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState
import ru.ralvodex.friendsclub.util.AndroidResourceReader
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import timber.log.Timber

/**
 * Requires the injected BonusesTransferModel to actually be a BonusesTransferModelImpl, because
 * its state stream and scheduleRequest are reached through casts throughout. ProfileModel supplies
 * the balance, which both enables the main button and caps the amount a user may send.
 */
class BonusesTransferPresenter @Inject constructor(
    schedulers: AppSchedulers,
    @JvmField
    val profileModel: ProfileModel,
    @JvmField
    val bonusesTransferModel: BonusesTransferModel,
    val analyticsService: AnalyticsService,
    val resourceReader: ResourceReader,
    val router: Router<Route, RouteContext>
) : BaseDispatchingMviPresenter<BonusesTransferScreen.View, BonusesTransferScreen.ViewState, ScreenAction>(schedulers) {

    val actionsReducer = ActionsReducer(this)

    /**
     * Each entry becomes an action stream. The model-backed streams pass through
     * localizeErrorState first, so errors arrive as display strings that the reducers compare with
     * resource text. The profile and transfer-list streams are joined via mergeWithAction to a
     * profile fetch and a FetchTransfers request. Code input and pasted codes use withLatestFrom
     * on the send-transfer state, so codes entered before any send result has content are dropped.
     * The SMS timer uses switchMap, so each showing of the step restarts a one-second interval.
     */
    override fun getIntents(): List<Observable<out ScreenAction>> = listOf(
        profileModel.profileState
            .map { it.localizeErrorState(resourceReader) }
            .map { UpdateProfileState(it) }
            .mergeWithAction { profileModel.fetchProfile(false) },
        modelField { it.checkContactState }
            .map { it.localizeErrorState(resourceReader) }
            .map { CheckContactState(it) },
        modelField { it.transfersState }
            .map { it.localizeErrorState(resourceReader) }
            .map { TransfersState(it) }
            .mergeWithAction {
                (bonusesTransferModel as BonusesTransferModelImpl).scheduleRequest(BonusesTransferModelImpl.Request.FetchTransfers)
            },
        modelField { it.sendTransferState }
            .map { it.localizeErrorState(resourceReader) }
            .map { SendTransfersState(it) },
        modelField { it.confirmTransferState }
            .map { it.localizeErrorState(resourceReader) }
            .map { ConfirmTransferState(it) },
        modelField { it.resendCodeState }
            .map { it.localizeErrorState(resourceReader) }
            .map { ResendCodeState(it) },
        intent { it.backPressedIntent() }.map { BackPressed },
        intent { it.confirmButtonIntent() }.map { ConfirmButtonPressed },
        intent { it.clearSnackIntent() }.map { ClearSnack },
        intent { it.dialogDismissIntent() }.map { DialogDismissed },
        intent { it.dialogBackPressedIntent() }.map { DialogBackPressed },
        intent { it.dialogConfirmButtonIntent() }.map { DialogConfirmButtonPressed },
        intent { it.dialogAdditionalButtonIntent() }.map { DialogAdditionalButtonPressed },
        intent { it.dialogNumberTabChangedIntent() }.map { DialogNumberTabChanged(it) },
        intent { it.dialogCodeInputIntent() }
            .withLatestFrom(modelField { it.sendTransferState }.filter { it.isContent }) { code, state ->
                DialogCodeInput(code, state.content?.transferId)
            },
        intent { it.dialogDigitRemovedIntent() }.map { DialogDigitRemoved },
        intent { it.dialogNumberChangedIntent() }.map { (number, isFilled) -> DialogNumberChanged(number, isFilled) },
        intent { it.smsStepShownIntent() }
            .switchMap { Observable.interval(1, TimeUnit.SECONDS) }
            .map { UpdateSmsTimeoutState(it) },
        intent { it.dialogBonusAmountInputIntent() }.map { DialogBonusAmountInput(it) },
        intent { it.dialogSmsResendIntent() }.map { DialogSmsResend },
        intent { it.contactPickIntent() }.map { OnContactPick },
        intent { it.phoneNumberPickedIntent() }.map { PhoneNumberPicked(it) },
        intent { it.smsReceivedIntent() }.map { SmsReceived(it) },
        intent { it.smsCodePastedIntent() }
            .withLatestFrom(
                modelField { it.sendTransferState }
                    .filter { it.content != null }
                    .map { it.content!! }
            ) { code, result ->
                DialogCodeInput(code, result.transferId)
            }
    )

    /**
     * Positional values must follow the ViewState constructor order; every later change goes
     * through copy in reduce.
     */
    override fun initialState() = BonusesTransferScreen.ViewState(
        0f, false, emptyList(), false, null, null, false, true, false, emptyList(), null
    )

    /**
     * A state transition for one action: it returns the next state and, when work outside the
     * state is needed, a lambda whose nullable result is a further action. Model requests and
     * navigation run only inside those lambdas. router.back() and router.push() are called here
     * just to obtain a command that the effect later invokes, and analytics logging on
     * ConfirmButtonPressed is the one call made directly.
     */
    override fun reduce(
        previousState: BonusesTransferScreen.ViewState,
        action: ScreenAction
    ): Pair<BonusesTransferScreen.ViewState, (() -> ScreenAction?)?> {
        // Most branches first check which Step is on top of the dialog stack and return the
        // previous state unchanged if it is not the expected type, so model responses for a step
        // the user has already left are ignored.
        return when (action) {
            is UpdateProfileState -> {
                val profileResponse = action.state.content as Profile?
                if (profileResponse == null) {
                    previousState to null
                } else {
                    // A missing or unparsable balance string counts as 0. For example, "120.5"
                    // gives 120.5 and enables the main button, while null or "abc" gives 0 and
                    // disables it.
                    val bonusBalance = profileResponse.balance?.toFloatOrNull() ?: 0f

                    val newState = previousState.copy(
                        bonusesAmount = bonusBalance,
                        profile = action.state.content as Profile?,
                        isMainButtonActive = bonusBalance > 0
                    )
                    newState to null
                }
            }
            is UpdateSmsTimeoutState -> processUpdateSmsTimeoutState(previousState, action)
            is TransfersState -> processTransfersState(previousState, action)
            is ResendCodeState -> {
                // Resend results only update an SMS step that is still on top of the stack.
                val smsStep = previousState.transferBonusesDialogStack.lastOrNull() as? StepSms
                if (smsStep == null) {
                    previousState to null
                } else {
                    when {
                        // Loading sets resendCodeProgress; both the error and the content branches
                        // clear it again.
                        action.state.isLoading -> {
                            val newStep = smsStep.copy(
                                resendCodeProgress = true,
                            )

                            val newState = previousState.copy(
                                transferBonusesDialogStack = previousState.transferBonusesDialogStack.replaceLastStep(newStep),
                            )

                            newState to null
                        }
                        action.state.isError -> {
                            // The error has already been localised to a string in getIntents,
                            // hence the cast.
                            val message = action.state.error

                            val newStep = smsStep.copy(
                                resendCodeProgress = false
                            )

                            val newState = previousState.copy(
                                error = Oneshot<String?>(message as String?),
                                transferBonusesDialogStack = previousState.transferBonusesDialogStack.replaceLastStep(newStep),
                            )

                            newState to null
                        }
                        // Content replaces the step's transferId with the one from the resend
                        // result, so the next confirmation refers to the new transfer.
                        action.state.isContent && action.state.content != null -> {
                            val snackString =
                                resourceReader.getString(2131953567)

                            val result =
                                action.state.content as BonusesTransferResult?

                            val newStep = smsStep.copy(
                                resendCodeProgress = false,
                                transferId = result?.transferId
                            )

                            val newState = previousState.copy(
                                success = Oneshot(snackString),
                                transferBonusesDialogStack = previousState.transferBonusesDialogStack.replaceLastStep(newStep)
                            )

                            newState to null
                        }
                        else -> {
                            previousState to null
                        }
                    }
                }
            }
            is PhoneNumberPicked -> {
                // A picked contact is only applied while the number step is showing.
                val numberStep = previousState.transferBonusesDialogStack.lastOrNull() as? StepNumber
                if (numberStep == null) previousState to null
                else {
                    var phoneNumberRaw = action.number
                    val firstDigit = phoneNumberRaw.first()
                    // Accepts exactly 11 digits starting with 7 or 8. For example, "89161234567"
                    // and "79161234567" both become "+79161234567", while the ten-digit
                    // "9161234567" falls through to the error snack.
                    val phoneNumberIsValid = phoneNumberRaw.length == 11 && (firstDigit == '7'
                            || firstDigit == '8')

                    if (phoneNumberIsValid) {
                        if (phoneNumberRaw.startsWith('8')) {
                            phoneNumberRaw = "+" + "7" + phoneNumberRaw.slice(1..phoneNumberRaw.lastIndex)
                        } else if (phoneNumberRaw.startsWith('7')) {
                            phoneNumberRaw = "+$phoneNumberRaw"
                        }

                        // Picking a contact always switches to the phone tab (tab 0) with the
                        // phone mask, even if the card tab was active.
                        val newStep = numberStep.copy(
                            phoneNumberOrCard = phoneNumberRaw,
                            isValid = true,
                            tab = 0,
                            mask = "{+7} ([000]) [000]-[00]-[00]"
                        )

                        val newState = previousState.copy(
                            transferBonusesDialogStack = previousState.transferBonusesDialogStack.replaceLastStep(newStep),
                        )

                        newState to null
                    } else {
                        // An invalid number leaves the step untouched and only raises a one-shot
                        // error.
                        val errorSnack =
                            resourceReader.getString(2131953562)
                        val newState = previousState.copy(error = Oneshot(errorSnack))
                        newState to null
                    }
                }
            }
            is ClearSnack -> previousState.copy(error = null, success = null) to null
            is CheckContactState -> {
                // Contact-check results are applied only while the number step is on top.
                val numberStep =
                    previousState.transferBonusesDialogStack.lastOrNull() as? StepNumber
                if (numberStep == null) {
                    previousState to null
                } else {
                    when {
                        // While the contact check runs, isAction is set on the number step.
                        action.state.isLoading -> {
                            val newStep = numberStep.copy(
                                isAction = true
                            )

                            val newState = previousState.copy(
                                transferBonusesDialogStack = previousState.transferBonusesDialogStack.replaceLastStep(newStep),
                            )

                            newState to null
                        }
                        action.state.isError -> {
                            val message = action.state.error

                            // A failed check marks the entry invalid and shows the localised
                            // error, so the step's validity follows the server result.
                            val newStep = numberStep.copy(
                                isValid = false,
                                isAction = false
                            )

                            val newState = previousState.copy(
                                error = Oneshot<String?>(message as String?),
                                transferBonusesDialogStack = previousState.transferBonusesDialogStack.replaceLastStep(newStep),
                            )

                            newState to null
                        }
                        // A successful check keeps the number step underneath, marked valid, and
                        // pushes a new StepBonus on top, so back navigation returns to the number
                        // step.
                        action.state.isContent -> {
                            val updatedSteps = previousState.transferBonusesDialogStack.replaceLastStep(
                                numberStep.copy(
                                    isValid = true,
                                    isAction = false
                                )
                            )
                            val profile = previousState.profile
                            // Throughout this class tab 0 is the phone tab and any other tab the
                            // card tab. The chosen resource is spliced into the subtitle between
                            // the question text and the entered number.
                            val recipientType = if (numberStep.tab == 0) 2131953546 else 2131953545
                            val title = resourceReader.getString(2131953547)
                            val subtitle =
                                "${resourceReader.getString(2131953544)} ${resourceReader.getString(recipientType)} ${numberStep.phoneNumberOrCard}?"
                            val actionText = resourceReader.getString(2131952794)
                            // The available-bonuses text uses the formatted balance, while the
                            // numeric balance below is parsed separately; both fall back to 0 when
                            // there is no profile.
                            val availableBonuses = resourceReader.getFormattedString(
                                2131953548,
                                profile?.balance?.formatBalance() ?: 0f
                            )
                            val balance = profile?.balance?.toFloatOrNull() ?: 0f
                            // Each StepBonus gets a freshly generated random id and starts with
                            // the secondary text colour.
                            val newStep = StepBonus(
                                UUID.randomUUID().toString(),
                                title,
                                subtitle,
                                actionText,
                                false,
                                false,
                                "",
                                availableBonuses,
                                balance,
                                Step.TextColor.SECONDARY
                            )

                            val newState = previousState.copy(
                                transferBonusesDialogStack = updatedSteps.appendStep(newStep),
                            )

                            newState to null
                        }
                        else -> {
                            previousState to null
                        }
                    }
                }
            }
            is OnContactPick -> {
                // pickContact works as a one-shot flag: DialogAdditionalButtonPressed on the
                // number step sets it, and OnContactPick clears it once the view has reacted.
                previousState.copy(pickContact = false) to null
            }
            is DialogSmsResend -> {
                // Unlike the other SMS handlers, this searches the whole stack for the first
                // StepSms, so the SMS step does not need to be on top.
                val smsStep =
                    previousState.transferBonusesDialogStack.firstOrNull { it is StepSms } as? StepSms
                if (smsStep == null) previousState to null
                else {
                    val transferId = smsStep.transferId
                    // Without a transferId nothing can be resent, so the action is dropped.
                    if (transferId == null) previousState to null
                    else previousState to {
                        (bonusesTransferModel as BonusesTransferModelImpl).scheduleRequest(
                            BonusesTransferModelImpl.Request.ResendCode(transferId)
                        )
                        null
                    }
                }
            }
            is DialogNumberTabChanged -> {
                val numberStep =
                    previousState.transferBonusesDialogStack.lastOrNull() as? StepNumber
                if (numberStep == null) previousState to null
                else {
                    // Switching tabs discards the typed text and swaps the mask: the phone mask on
                    // tab 0, eight card digits in two groups otherwise. Only the phone tab gets
                    // toolbar text.
                    val newStep = numberStep.copy(
                        isValid = false,
                        tab = action.position,
                        phoneNumberOrCard = "",
                        mask = if (action.position == 0) "{+7} ([000]) [000]-[00]-[00]" else "[0000] [0000]",
                        toolbarText = if (action.position == 0) resourceReader.getString(2131953543) else null
                    )

                    previousState.copy(
                        transferBonusesDialogStack = previousState.transferBonusesDialogStack.replaceLastStep(newStep),
                    ) to null
                }
            }
            is DialogNumberChanged -> {
                val numberStep =
                    previousState.transferBonusesDialogStack.lastOrNull() as? StepNumber

                if (numberStep == null) previousState to null
                else {
                    // The mask is rebuilt from the current tab, so the stored text always matches
                    // what that tab displays. For example, on the card tab "12345678" is stored as
                    // "1234 5678".
                    val mask =
                        if (numberStep.tab == 0) Mask("{+7} ([000]) [000]-[00]-[00]") else Mask("[0000] [0000]")
                    val newNumber = mask.formatValue(action.number)
                    // Validity comes from the completeness flag sent with the intent, not from the
                    // formatted result.
                    val isFilled = action.isComplete

                    val newStep = numberStep.copy(
                        isValid = isFilled,
                        phoneNumberOrCard = newNumber
                    )

                    previousState.copy(
                        transferBonusesDialogStack = previousState.transferBonusesDialogStack.replaceLastStep(newStep),
                    ) to null
                }
            }
            is BackPressed -> {
                // Back handling depends on the top step. After a final Error or Success info step
                // the dialog is closed and data is refreshed; otherwise steps are popped one at a
                // time.
                val stepInfo = previousState.transferBonusesDialogStack.lastOrNull() as? StepInfo

                val previousStepsCount = previousState.transferBonusesDialogStack.size
                // A null stepInfo (the top is not an info step, or the stack is empty) passes this
                // check, since null differs from both info types.
                if (stepInfo?.infoType != InfoType.Error && stepInfo?.infoType != InfoType.Success) {
                    when {
                        // With more than one step, only the top one is dropped; for example, a
                        // stack of number, bonus and confirmation becomes number and bonus.
                        previousStepsCount > 1 -> {
                            previousState.copy(
                                transferBonusesDialogStack = previousState.transferBonusesDialogStack.subList(
                                    0,
                                    previousState.transferBonusesDialogStack.lastIndex
                                )
                            ) to null
                        }
                        // Popping the last step closes the dialog rather than leaving it visible
                        // and empty.
                        previousStepsCount == 1 -> {
                            previousState.copy(
                                transferBonusesDialogStack = emptyList(),
                                isTransferBonusesDialogVisible = false
                            ) to null
                        }
                        else -> {
                            // With no dialog steps, back leaves the screen; the command is
                            // obtained here but invoked only in the effect.
                            val backCommand = router.back()
                            previousState to {
                                backCommand()
                                null
                            }
                        }
                    }
                } else {
                    // Leaving a result step re-fetches the profile and the transfer history, since
                    // a transfer may have changed both.
                    previousState.copy(
                        transferBonusesDialogStack = emptyList(),
                        isTransferBonusesDialogVisible = false
                    ) to {
                        profileModel.fetchProfile(false)
                        (bonusesTransferModel as BonusesTransferModelImpl).scheduleRequest(BonusesTransferModelImpl.Request.FetchTransfers)
                        null
                    }
                }
            }
            is DialogBackPressed -> previousState to { BackPressed }
            is DialogDismissed -> previousState.copy(
                transferBonusesDialogStack = emptyList(),
                isTransferBonusesDialogVisible = false
            ) to null
            is DialogBonusAmountInput -> {
                val stepBonus = previousState.transferBonusesDialogStack.lastOrNull() as? StepBonus

                if (stepBonus == null) previousState to null
                else {
                    val newAmount = action.amount
                    // An amount counts as filled only when it is non-blank and above zero; for
                    // example, "0" and " " are invalid and "15" is valid. Blank text never reaches
                    // toFloat because of short-circuiting.
                    val isFilled = !newAmount.isBlank() && newAmount.toFloat() > 0

                    val newStep = stepBonus.copy(
                        bonusesAmount = newAmount,
                        isValid = isFilled
                    )

                    previousState.copy(
                        transferBonusesDialogStack = previousState.transferBonusesDialogStack.replaceLastStep(newStep),
                    ) to null
                }
            }
            is DialogAdditionalButtonPressed -> {
                // The additional button does different things per step: on the number step it
                // picks a contact, and on an Error info step it leaves for the message screen.
                // Other steps ignore it.
                when (val lastStep = previousState.transferBonusesDialogStack.lastOrNull()) {
                    is StepNumber -> {
                        previousState.copy(
                            pickContact = true
                        ) to null
                    }
                    is StepInfo -> {
                        when (lastStep.infoType) {
                            InfoType.Error -> {
                                val newState = previousState.copy(
                                    transferBonusesDialogStack = emptyList(),
                                    isTransferBonusesDialogVisible = false
                                )
                                // The route command is built here and run in the effect, alongside
                                // the returned state that closes the dialog.
                                val navigation = router.push(SparRoute.AuthorizedSendMessage())
                                newState to {
                                    navigation()
                                    null
                                }
                            }
                            else -> {
                                previousState to null
                            }
                        }
                    }
                    else -> {
                        previousState to null
                    }
                }
            }
            is DialogDigitRemoved -> {
                // Removing a digit only applies while the SMS step is on top; dropLast on an empty
                // code leaves it empty.
                val smsStep =
                    previousState.transferBonusesDialogStack.lastOrNull() as? StepSms ?: return previousState to null
                val previousCode = smsStep.code

                if (previousCode != null) {
                    // changeCodeTo is set to true here and reset to false after a failed
                    // confirmation.
                    val newStep = smsStep.copy(
                        code = previousCode.dropLast(1),
                        changeCodeTo = true
                    )

                    val newState = previousState.copy(
                        transferBonusesDialogStack = previousState.transferBonusesDialogStack.replaceLastStep(newStep),
                    )

                    newState to null
                } else {
                    previousState to null
                }
            }
            is DialogCodeInput -> {
                // A typed digit or pasted code is appended to the current code; while the code is
                // null, no input is accepted.
                val dialogItem =
                    previousState.transferBonusesDialogStack.lastOrNull() as? StepSms ?: return previousState to null
                val previousCode = dialogItem.code

                if (previousCode != null) {
                    val newCode = previousCode + action.code
                    val newState = previousState.copy(
                        transferBonusesDialogStack = previousState.transferBonusesDialogStack.replaceLastStep(
                            dialogItem.copy(
                                code = newCode
                            )
                        )
                    )

                    // The step's own transferId takes priority; the fallback is the one carried by
                    // the action, taken from the latest send result.
                    val transferId = dialogItem.transferId ?: action.transferId
                    // The confirmation is sent only when the code reaches exactly four characters.
                    // For example, "123" plus "4" sends "1234", and a pasted "1234" onto an empty
                    // code also sends at once; once the code is longer than four, no request is
                    // made.
                    if (newCode.length == 4 && transferId != null) {
                        val effect = {
                            (bonusesTransferModel as BonusesTransferModelImpl).scheduleRequest(
                                BonusesTransferModelImpl.Request.ConfirmTransfer(
                                    transferId,
                                    newCode
                                )
                            )
                            null
                        }
                        newState to effect
                    } else {
                        newState to null
                    }
                } else {
                    previousState to null
                }
            }
            is ConfirmButtonPressed -> {
                // Starting a transfer logs the start event, pushes a number step onto the current
                // stack and makes the dialog visible.
                analyticsService.logEventWithoutProperties(Event.EVENT_BONUS_TRANSFER_START)

                previousState.copy(
                    isTransferBonusesDialogVisible = true,
                    transferBonusesDialogStack = previousState.transferBonusesDialogStack.appendStep(
                        StepNumber(
                            toolbarText = resourceReader.getString(2131953565),
                            header = resourceReader.getString(2131953564),
                            actionText = resourceReader.getString(2131952794)
                        )
                    )
                ) to null
            }
            is DialogConfirmButtonPressed -> {
                // The dialog's main button advances the flow from whichever step is on top.
                val stepClear =
                    previousState.transferBonusesDialogStack

                when (val lastStep = stepClear.lastOrNull()) {
                    is StepNumber -> {
                        // Tab 0 sends the entry as a phone and any other tab as a card number; the
                        // result arrives later as CheckContactState.
                        previousState to {
                            if (lastStep.tab == 0) {
                                (bonusesTransferModel as BonusesTransferModelImpl).scheduleRequest(
                                    BonusesTransferModelImpl.Request.CheckContact(
                                        lastStep.phoneNumberOrCard,
                                        null
                                    )
                                )
                            } else {
                                (bonusesTransferModel as BonusesTransferModelImpl).scheduleRequest(
                                    BonusesTransferModelImpl.Request.CheckContact(
                                        null,
                                        lastStep.phoneNumberOrCard
                                    )
                                )
                            }
                            null
                        }
                    }
                    is StepInfo -> {
                        // Info steps need the original number step and a parsable amount from the
                        // bonus step; if either is missing or the amount cannot be parsed, the
                        // press is ignored.
                        val numberStep =
                            previousState.transferBonusesDialogStack.firstOrNull { it is StepNumber } as? StepNumber
                        val bonusesStep =
                            previousState.transferBonusesDialogStack.firstOrNull { it is StepBonus } as? StepBonus

                        val phoneOrCard = numberStep?.phoneNumberOrCard
                        // toFloat throws on malformed text, so the failure is logged and treated
                        // as no amount.
                        val bonuses = try {
                            bonusesStep?.bonusesAmount?.toFloat()
                        } catch (e: Exception) {
                            Timber.e(e)
                            null
                        }
                        val tabId = numberStep?.tab
                        if (phoneOrCard != null && bonuses != null && tabId != null) {
                            when (lastStep.infoType) {
                                // Retrying after an error restarts the flow with a new stack
                                // holding only a fresh number step.
                                InfoType.Error -> {
                                    val newStep = StepNumber(
                                        toolbarText = resourceReader.getString(2131953565),
                                        header = resourceReader.getString(2131953564),
                                        actionText = resourceReader.getString(2131952794)
                                    )

                                    val newState = previousState.copy(
                                        isTransferBonusesDialogVisible = true,
                                        transferBonusesDialogStack = listOf(newStep)
                                    )

                                    newState to null
                                }
                                InfoType.Confirmation -> {
                                    // The same tab convention selects the transfer method. The
                                    // entry is reduced with phoneDigits before sending, and the
                                    // outcome returns as SendTransfersState.
                                    val method =
                                        if (tabId == 0) TransferMethod.phone
                                        else TransferMethod.card
                                    val effect = {
                                        (bonusesTransferModel as BonusesTransferModelImpl).scheduleRequest(
                                            BonusesTransferModelImpl.Request.SendTransfer(
                                                method,
                                                phoneOrCard.phoneDigits(),
                                                bonuses
                                            )
                                        )
                                        null
                                    }

                                    previousState to effect
                                }
                                // Finishing clears the shown history, closes the dialog and
                                // re-fetches the profile and transfers, so the list is rebuilt
                                // from fresh data.
                                InfoType.Success -> {
                                    val newState = previousState.copy(
                                        transfers = emptyList(),
                                        transferBonusesDialogStack = emptyList(),
                                        isTransferBonusesDialogVisible = false
                                    )
                                    val effect = {
                                        profileModel.fetchProfile(false)
                                        (bonusesTransferModel as BonusesTransferModelImpl).scheduleRequest(BonusesTransferModelImpl.Request.FetchTransfers)
                                        null
                                    }

                                    newState to effect
                                }
                            }
                        } else {
                            previousState to null
                        }
                    }
                    is StepBonus -> {
                        // Both values fall back to 0 when unparsable. For example, with a balance
                        // of "100", entering "150" shows the error and marks the field invalid in
                        // error colour, while "100" passes.
                        val bonusesToTransfer = lastStep.bonusesAmount.toFloatOrNull() ?: 0f

                        val profileBalance = previousState.profile?.balance?.toFloatOrNull() ?: 0f
                        if (bonusesToTransfer > profileBalance) {
                            val errorSnackString =
                                resourceReader.getString(2131953554)
                            val newState = previousState.copy(
                                error = Oneshot(errorSnackString),
                                transferBonusesDialogStack = previousState.transferBonusesDialogStack.replaceLastStep(
                                    lastStep.copy(isValid = false, textColor = Step.TextColor.ERROR)
                                )
                            )
                            newState to null
                        } else {
                            val contactPhoneOrCard =
                                previousState.transferBonusesDialogStack.firstOrNull { it is StepNumber } as? StepNumber
                            val phoneOrCard = contactPhoneOrCard?.phoneNumberOrCard ?: ""
                            // Without a number step, the phone wording (tab 0) is used and the
                            // recipient text is empty.
                            val recipientType = if ((contactPhoneOrCard?.tab ?: 0) == 0) 2131953546 else 2131953545

                            val title = resourceReader.getString(2131953552)
                            val subtitle = resourceReader.getString(2131953551)
                            val floatAmount = lastStep.bonusesAmount.toFloatOrNull() ?: 0f
                            // For example, 50.0 rounds to 50 and equals itself, so the plural
                            // resource is used with quantity 50; 12.5 rounds to 13, differs, and
                            // takes the formatBalance path. The plural lookup requires
                            // resourceReader to be an AndroidResourceReader.
                            val roundedAmount = floatAmount.roundToInt()
                            // whole amounts use the plural form, fractional ones the formatted balance with a suffix
                            val formattedAmount = if (floatAmount == roundedAmount.toFloat()) {
                                (resourceReader as AndroidResourceReader).resources.getQuantityString(2131820547, roundedAmount, roundedAmount)
                            } else {
                                formatBalance(floatAmount) + resourceReader.getString(2131953550)
                            }

                            // The confirmation step is appended rather than replacing the amount
                            // step, so back returns to the amount entry. Its last text joins a
                            // resource label, the recipient type and the entered number on a new
                            // line.
                            val step = createInfoStep(
                                title,
                                InfoType.Confirmation,
                                subtitle,
                                null,
                                formattedAmount,
                                "${resourceReader.getString(2131953549)} ${resourceReader.getString(recipientType)} \n $phoneOrCard",
                                true
                            )

                            previousState.copy(
                                transferBonusesDialogStack = previousState.transferBonusesDialogStack.appendStep(
                                    step
                                )
                            ) to null
                        }
                    }
                    else -> {
                        previousState to null
                    }
                }
            }
            is ConfirmTransferState -> {
                // Confirmation results only take effect while the SMS step is on top.
                val smsStep =
                    previousState.transferBonusesDialogStack.lastOrNull() as? StepSms ?: return previousState to null
                when {
                    action.state.isLoading -> {
                        val newState = previousState.copy(
                            transferBonusesDialogStack = previousState.transferBonusesDialogStack.replaceLastStep(
                                smsStep.copy(
                                    isLoading = true
                                )
                            )
                        )

                        newState to null
                    }
                    action.state.isError -> {
                        // The localised error is compared with one specific resource string. A
                        // match produces the error step showing the balance; any other error
                        // becomes a snack.
                        val errorMessage = action.state.error as String?
                        val message =
                            resourceReader.getString(2131953589)
                        when (errorMessage) {
                            message -> {
                                // Content inside an error state is read as a BalanceResponse, and
                                // the balance defaults to 0 when it is absent.
                                val balance = (action.state.content as BalanceResponse?)?.balance ?: 0f
                                val formattedBalance =
                                    resourceReader.getFormattedString(2131953557, balance)
                                val errorStep = createInfoStep(
                                    resourceReader.getString(2131953556),
                                    InfoType.Error,
                                    resourceReader.getString(2131953555),
                                    resourceReader.getString(2131953553),
                                    resourceReader.getString(2131953558),
                                    formattedBalance,
                                    false
                                )

                                // The SMS step stays under the new error step, with its resend
                                // countdown set to 0 and loading cleared.
                                val newState = previousState.copy(
                                    transferBonusesDialogStack = previousState.transferBonusesDialogStack.replaceLastStep(
                                        smsStep.copy(
                                            isLoading = false,
                                            resendCodeAvailableFor = 0L
                                        )
                                    ).appendStep(errorStep)
                                )

                                newState to null
                            }
                            else -> {
                                // Any other error keeps the user on the SMS step, shows the error
                                // as a snack and resets changeCodeTo to false.
                                val newState = previousState.copy(
                                    error = Oneshot<String?>(action.state.error as String?),
                                    transferBonusesDialogStack = previousState.transferBonusesDialogStack.replaceLastStep(
                                        smsStep.copy(
                                            isLoading = false,
                                            changeCodeTo = false
                                        )
                                    )
                                )

                                newState to null
                            }
                        }
                    }
                    // A successful confirmation replaces the SMS step with the Success info step,
                    // so back from there closes the dialog and refreshes data.
                    action.state.isContent -> {
                        val result = action.state.content as BalanceResponse?

                        val title =
                            resourceReader.getString(2131953569)
                        val subtitle =
                            resourceReader.getString(2131953568)
                        // The new balance from the response is formatted into the message, or 0 if
                        // it is absent.
                        val formattedBalance =
                            resourceReader.getFormattedString(
                                2131953570,
                                result?.balance ?: 0f
                            )
                        val successStep = createInfoStep(
                            title,
                            InfoType.Success,
                            subtitle,
                            null,
                            resourceReader.getString(2131953571),
                            formattedBalance,
                            false
                        )

                        val newState = previousState.copy(
                            transferBonusesDialogStack = previousState.transferBonusesDialogStack.replaceLastStep(
                                successStep
                            )
                        )

                        newState to null
                    }
                    else -> previousState to null
                }
            }
            is SendTransfersState -> processSendTransfersState(previousState, action)
            is SmsReceived -> {
                // A received SMS code replaces the current code entirely, unlike DialogCodeInput,
                // which appends. This branch does not send a confirmation itself.
                val smsStep =
                    previousState.transferBonusesDialogStack.lastOrNull() as? StepSms ?: return previousState to null

                previousState.copy(
                    transferBonusesDialogStack = previousState.transferBonusesDialogStack.replaceLastStep(
                        smsStep.copy(code = action.code)
                    )
                ) to null
            }
        }
    }

    /**
     * Each tick is the number of seconds since the SMS step was shown, and the countdown is 30
     * minus that value; for example, tick 0 gives 30 and tick 29 gives 1. Ticks are ignored when
     * the SMS step is not on top.
     */
    fun processUpdateSmsTimeoutState(
        previousState: BonusesTransferScreen.ViewState,
        action: UpdateSmsTimeoutState
    ): Pair<BonusesTransferScreen.ViewState, (() -> ScreenAction?)?> {
        val smsStep = previousState.transferBonusesDialogStack.lastOrNull() as? StepSms ?: return previousState to null

        val newState = previousState.copy(
            transferBonusesDialogStack = previousState.transferBonusesDialogStack.replaceLastStep(
                smsStep.copy(
                    resendCodeAvailableFor = (30 - action.second)
                )
            )
        )

        return newState to null
    }

    /**
     * Maps transfer-list loading into the list, the spinner flag and the placeholder flag.
     */
    fun processTransfersState(
        previousState: BonusesTransferScreen.ViewState,
        action: TransfersState
    ): Pair<BonusesTransferScreen.ViewState, (() -> ScreenAction?)?> = when {
        action.state.isLoading -> {
            // loading
            previousState.copy(
                isLoading = true,
                isTransfersPlaceholderVisible = false,
            ) to null
        }
        // On error, the placeholder is shown in place of the list and the error goes to a snack.
        action.state.isError -> {
            previousState.copy(
                isLoading = false,
                isTransfersPlaceholderVisible = true,
                error = Oneshot<String?>(action.state.error as String?)
            ) to null
        }
        // Each TransferItem is converted for display: its sum goes through formatBalance and its
        // date through toLocalDateTime. An empty list shows the placeholder.
        action.state.isContent && action.state.content != null -> {
            val transfers = action.state.content as List<TransferItem>

            previousState.copy(
                transfers = transfers.map { transfer ->
                    BonusesTransferScreen.BonusesTransfer(
                        transfer.id,
                        transfer.name,
                        formatBalance(transfer.sum),
                        transfer.date.toLocalDateTime(),
                        transfer.type
                    )
                },
                isLoading = false,
                isTransfersPlaceholderVisible = (action.state.content as Collection<*>?).isNullOrEmpty()
            ) to null
        }
        else -> {
            previousState to null
        }
    }

    /**
     * Handles the outcome of SendTransfer, which only applies while an info step is on top.
     */
    fun processSendTransfersState(
        previousState: BonusesTransferScreen.ViewState,
        action: SendTransfersState
    ): Pair<BonusesTransferScreen.ViewState, (() -> ScreenAction?)?> {
        val stepInfo =
            previousState.transferBonusesDialogStack.lastOrNull() as? StepInfo ?: return previousState to null
        val updatedInfo = when {
            // Loading only sets the loading flag on the info step.
            action.state.isLoading -> {
                val newState = previousState.copy(
                    transferBonusesDialogStack = previousState.transferBonusesDialogStack.replaceLastStep(
                        stepInfo.copy(isLoading = true)
                    )
                )
                newState
            }
            action.state.isError -> {
                val message = resourceReader.getString(2131953589)

                when {
                    // The same resource-string match as in ConfirmTransferState selects the error
                    // step; here the balance is read from a BonusesTransferResult.
                    action.state.error == message -> {
                        val balance = (action.state.content as BonusesTransferResult?)?.balance ?: 0f
                        val formattedBalance = resourceReader.getFormattedString(2131953557, balance)
                        val errorStep = createInfoStep(
                            resourceReader.getString(2131953556),
                            InfoType.Error,
                            resourceReader.getString(2131953555),
                            resourceReader.getString(2131953553),
                            resourceReader.getString(2131953558),
                            formattedBalance,
                            false
                        )

                        // The error step is appended above the confirmation step.
                        val newState = previousState.copy(
                            transferBonusesDialogStack = previousState.transferBonusesDialogStack.appendStep(errorStep)
                        )
                        newState
                    }
                    else -> {
                        // Any other error marks the confirmation invalid and stops its loading.
                        val newState = previousState.copy(
                            error = Oneshot<String?>(action.state.error as String?),
                            transferBonusesDialogStack = previousState.transferBonusesDialogStack.replaceLastStep(
                                stepInfo.copy(isValid = false, isLoading = false)
                            )
                        )
                        newState
                    }
                }
            }
            action.state.isContent -> {
                // When the result waits for confirmation, an SMS step is built with the profile
                // phone formatted by the phone mask (empty without a profile) and the transferId
                // needed for the later ConfirmTransfer. Otherwise the transfer is complete and a
                // Success step follows.
                val result = action.state.content as BonusesTransferResult?
                val newStep: Step = if (result != null && result.waitingConfirm) {
                    val profilePhone = previousState.profile?.phone
                    val phone =
                        profilePhone?.let { Mask("{+7} ([000]) [000]-[00]-[00]").formatValue(it) } ?: ""

                    val chooseToolbarText = resourceReader.getString(2131953566)
                    StepSms(
                        UUID.randomUUID().toString(),
                        phone,
                        chooseToolbarText,
                        false,
                        false,
                        0L,
                        "",
                        result.transferId,
                        true
                    )
                } else {
                    val title = resourceReader.getString(2131953569)
                    val balance = resourceReader.getFormattedString(
                        2131953570,
                        result?.balance ?: 0f
                    )
                    createInfoStep(
                        title,
                        InfoType.Success,
                        resourceReader.getString(2131953568),
                        null,
                        resourceReader.getString(2131953571),
                        balance,
                        false
                    )
                }

                // In both cases the confirmation step is marked valid and not loading, and the new
                // step is placed on top.
                val newState = previousState.copy(
                    transferBonusesDialogStack = previousState.transferBonusesDialogStack.replaceLastStep(
                        stepInfo.copy(isValid = true, isLoading = false)
                    ).appendStep(newStep)
                )
                newState
            }
            else -> previousState
        }

        // None of these branches needs an effect.
        return updatedInfo to null
    }

    private fun List<Step>.appendStep(
        newStep: Step
    ): List<Step> {
        // Returns a new list instead of mutating the receiver, so the previous state's stack stays
        // unchanged.
        return toMutableList().also { it.add(newStep) }.toList()
    }

    // Replaces the last step of the dialog stack with the given one
    private fun List<Step>.replaceLastStep(
        newStep: Step
    ): List<Step> {
        // On an empty list dropLast removes nothing, so the step is simply added.
        return dropLast(1).toMutableList().also { it.add(newStep) }.toList()
    }

    /**
     * Every info step gets a new random id. The fixed flags passed among the texts are the same
     * for every info step, and only the cancel-button flag varies per call.
     */
    private fun createInfoStep(
        title: String,
        infoType: InfoType,
        subtitle: String,
        additionalButtonText: String?,
        header: String,
        message: String,
        showCancelButton: Boolean
    ): StepInfo {
        return StepInfo(
            UUID.randomUUID().toString(),
            title,
            subtitle,
            additionalButtonText,
            true,
            showCancelButton,
            false,
            infoType,
            header,
            message
        )
    }

    /**
     * One slot of the transfer model's state, skipping the time it is unset and repeats.
     */
    private fun <T : Any> modelField(selector: (BonusesTransferModelImpl.State) -> T?): Observable<T> =
        (bonusesTransferModel as BonusesTransferModelImpl).stateChanges
            .filter { selector(it) != null }
            .map { selector(it)!! }
            .distinctUntilChanged()

    /**
     * The text as the mask shows it once typed in.
     */
    private fun Mask.formatValue(text: String): String =
        apply(CaretString(text, text.length, CaretString.CaretGravity.FORWARD(false))).formattedText.string
}
