/*
 * Drives a PIN-entry screen that turns biometric login on or off, changes the PIN or checks it, as
 * a request, action and state loop on ReactiveModel. act turns each Request into Actions, often
 * after repository reads or writes, and reduce folds each Action into an immutable State,
 * sometimes scheduling follow-up requests. A flow starts with a Set...Strategy or SetCheck request
 * that installs a BiometricCheckStrategy with its data. InputPin then feeds each entered PIN to
 * that strategy, and an Ok command from it leads to HandleOk, which stores the outcome according
 * to the BiometricCase. Query methods expose single State fields, skipping states where the field
 * is still null.
 */
package ru.ralvodex.friendsclub.domain.biometric

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Observable.fromIterable
import io.reactivex.Observable.just
import io.reactivex.Observable.merge
import io.reactivex.Single
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.ReactiveModel
import ru.ralvodex.base.domain.core.util.resources.DynamicResourceReader
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.friendsclub.data.storage.persistence.BiometricSettingsPersistenceImpl
import ru.ralvodex.friendsclub.data.storage.preferences.AndroidAppPreferencesImpl
import ru.ralvodex.friendsclub.data.storage.preferences.SecuredAppPreferencesImpl
import ru.ralvodex.friendsclub.domain.entities.biometric.BiometricCase
import ru.ralvodex.friendsclub.domain.entities.biometric.BiometricResult
import ru.ralvodex.friendsclub.domain.entities.biometric.BiometricScreenCommand
import ru.ralvodex.friendsclub.repositories.biometric.BiometricRepository
import ru.ralvodex.friendsclub.repositories.biometric.BiometricRepositoryImpl

/**
 * Most repository calls cast it to BiometricRepositoryImpl and reach into its preferences, so any
 * other BiometricRepository implementation makes those requests throw ClassCastException.
 */
class BiometricModelImpl @Inject constructor(
    val resourceReader: ResourceReader,
    val dynamicResourceReader: DynamicResourceReader,
    schedulers: AppSchedulers,
    val repository: BiometricRepository
) : ReactiveModel<BiometricModelImpl.State, BiometricModelImpl.Request, BiometricModelImpl.Action>(BiometricModelImpl.State(), schedulers), BiometricModel {
    val resultRelay = PublishRelay.create<BiometricResult>()
    
    override fun act(request: Request, state: State): Observable<Action> = when (request) {
        Request.InitModel -> just(Action.InitModel)
        is Request.RunCommand -> fromIterable(request.list).map { Action.SendCommand(it) }
        is Request.CheckPinExist -> {
            // Reads the secured preferences directly and synchronously while act runs, not through
            // a repository call.
            val pin = ((repository as BiometricRepositoryImpl).securedPreferences as SecuredAppPreferencesImpl).preferences
                .getString("biometric_pin", null)
            // 0 - stored pin is empty, 1 - pin is set, -1 - no pin stored
            Single.just(if (pin != null && pin.isEmpty()) 0 else if (pin != null && pin.isNotEmpty()) 1 else -1)
                .map<Action> { Action.CheckPinExistResult(pinState = it) }
                .toObservable()
        }
        // Starts with firstPin null, and HandleOk for SWITCH_ON asserts firstPin is non-null, so
        // checkPin must have filled it before it emits Ok.
        Request.SetSwitchOnStrategy -> {
            val strategy = BiometricSwitchOnPinStrategy(Screens(resourceReader, dynamicResourceReader))
            val first = BiometricStrategyData.On(firstPin = null)
            just(
                Action.SetStrategy(strategy, first, BiometricCase.SWITCH_ON),
                Action.OnInit
            )
        }
        is Request.SetChangeStrategy -> (repository as BiometricRepositoryImpl).getPassFromSettings().flatMapObservable { pin ->
            just(
                Action.SetStrategy(
                    BiometricChangePinStrategy(Screens(resourceReader, dynamicResourceReader)),
                    BiometricStrategyData.Change(pin, false, null),
                    BiometricCase.CHANGE
                ),
                Action.OnInit
            )
        }
        is Request.SetSwitchOffStrategy -> (repository as BiometricRepositoryImpl).getPassFromSettings().flatMapObservable { pin ->
            just(
                Action.SetStrategy(
                    BiometricSwitchOffPinStrategy(Screens(resourceReader, dynamicResourceReader)),
                    BiometricStrategyData.Off(pin),
                    BiometricCase.SWITCH_OFF
                ),
                Action.OnInit
            )
        }
        is Request.InputPin -> {
            // checkPin returns the next strategy data and the screen commands for this entry.
            val (data, command) = state.strategy.checkPin(state.strategyData, request.pin)
            val list = command.filterNot { it is BiometricScreenCommand.Ok }
            // Ok never reaches the screen; it becomes a HandleOk request, scheduled before the
            // remaining commands. Example: commands [X, Ok] schedule HandleOk, then
            // RunCommand([X]).
            if (command.any { it is BiometricScreenCommand.Ok }){
                scheduleRequest(Request.HandleOk)
            }
            scheduleRequest(Request.RunCommand(list = list))
            // Stores the data returned by checkPin in state, where the next InputPin and HandleOk
            // read it.
            just(Action.CheckPin(strategyData = data))
        }
        is Request.SetCheck -> (repository as BiometricRepositoryImpl).getPassFromSettings().flatMapObservable { pin ->
            just(
                Action.SetStrategy(
                    BiometricInputPinStrategy(Screens(resourceReader, dynamicResourceReader)),
                    BiometricStrategyData.Input(pin),
                    BiometricCase.CHECK
                ),
                Action.OnInit
            )
        }
        // Nothing leaves state unchanged, so the preference write is the only effect.
        Request.ClearBiometrySettings -> Completable.fromCallable(::clearBiometrySettings).toSingleDefault<Action>(Action.Nothing).toObservable()
        is Request.HandleOk -> {
            when (state.case) {
                // Both cases cast strategyData to On and assert firstPin, so they throw if another
                // strategy's data or a null PIN is in state. The PIN is saved, then the
                // biometry-allowed flag is read, and that read's value is mapped to
                // NeedBiometricConfirmation.
                BiometricCase.SWITCH_ON, BiometricCase.RESTORE -> (repository as BiometricRepositoryImpl).setPin((state.strategyData as BiometricStrategyData.On).firstPin!!)
                    .andThen((repository as BiometricRepositoryImpl).getBiometryAllowed())
                    .map<Action> { Action.NeedBiometricConfirmation }
                    .toObservable()
                // Switching off stores an empty string as the PIN.
                BiometricCase.SWITCH_OFF -> (repository as BiometricRepositoryImpl).setPin("").toSingleDefault<Action>(Action.Ok).toObservable()
                BiometricCase.CHANGE -> (repository as BiometricRepositoryImpl).setPin((state.strategyData as BiometricStrategyData.Change).firstPin!!).toSingleDefault<Action>(Action.Ok).toObservable()
                // Checking only verifies the PIN; nothing is written.
                BiometricCase.CHECK -> just(Action.Ok) as Observable<Action>
                // With no strategy installed no action is emitted, so neither a result nor Exit
                // follows.
                BiometricCase.UNDEFINED -> Observable.empty<Action>()
            }
        }
        is Request.GetAutoLogin -> (repository as BiometricRepositoryImpl).getAutologinEnabled()
            .flatMapObservable { just<Action>(Action.AutoLoginStateUpdate(it)) }
        is Request.SetLastBiometricTime -> Completable.fromCallable { (repository as BiometricRepositoryImpl).setLastBiometricTime(request.time) }
            .toSingleDefault<Action>(Action.LastBiometricTimeUpdate(request.time))
            .toObservable()
    }
    
    /**
     * Only resets the allow_biometry flag; the stored PIN is not touched.
     */
    private fun clearBiometrySettings(){
        setBiometryAllowed(false)
    }
    
    
    /**
     * Every branch is a plain state transition except OnInit, Ok and NeedBiometricConfirmation,
     * which also schedule a follow-up RunCommand.
     */
    override fun reduce(previousState: State, action: Action): State = when (action) {
        is Action.CheckPin -> previousState.copy(command = BiometricScreenCommand.Pass, strategyData = action.strategyData)
        is Action.SetStrategy -> previousState.copy(command = BiometricScreenCommand.Pass, strategy = action.strategy, strategyData = action.initData, case = action.strategyType)
        is Action.OnInit -> {
            // previousState.strategy already holds the new strategy, because act emits SetStrategy
            // just before OnInit.
            scheduleRequest(Request.RunCommand(listOf(previousState.strategy.getInitialCommand())))
            previousState
        }
        Action.Ok -> {
            // Exit is sent as a separate command, and result records which case finished, e.g.
            // Ok(CHANGE) after a PIN change.
            scheduleRequest(Request.RunCommand(listOf(BiometricScreenCommand.Exit)))
            previousState.copy(command = BiometricScreenCommand.Pass, result = BiometricResult.Ok(previousState.case))
        }
        is Action.NeedBiometricConfirmation -> {
            scheduleRequest(Request.RunCommand(listOf(BiometricScreenCommand.ShowBiometryDialog)))
            // The PIN is already saved at this point, yet result is set to Cancel for the case
            // while the screen is asked to show the biometry dialog.
            previousState.copy(command = BiometricScreenCommand.Pass, result = BiometricResult.Cancel(previousState.case))
        }
        is Action.SendCommand -> previousState.copy(command = action.command)
        is Action.CheckPinExistResult -> previousState.copy(pinState = action.pinState)

        // Resets every field to its default, including pinState and the autologin value, so their
        // query streams skip states until those fields are set again.
        Action.InitModel -> State()
        Action.Nothing -> previousState
        is Action.AutoLoginStateUpdate -> previousState.copy(isAutoLoginEnabled = action.isEnabled)
        is Action.LastBiometricTimeUpdate -> previousState.copy(lastBiometricTime = action.time)
    }
    
    override fun checkPinExist() {
        scheduleRequest(Request.CheckPinExist)
    }
    
    /**
     * Values are 0, 1 or -1 as set by CheckPinExist; states before the first check are skipped.
     */
    override fun pinExistsState(): Observable<Int> = responses.filter { it.pinState != null }.map { it.pinState!! }

    /**
     * Combines a direct repository read with values later reduced from GetAutoLogin, and merge
     * forwards both as they arrive.
     */
    override fun isAutoLoginEnabled(): Observable<Boolean> = merge(
            (repository as BiometricRepositoryImpl).getAutologinEnabled().toObservable(),
            responses.filter { it.isAutoLoginEnabled != null }.map { it.isAutoLoginEnabled!! }
    )

    /**
     * Emits the time string passed to SetLastBiometricTime, as kept in state, not as read back
     * from the repository.
     */
    override fun lastBiometricLoginTime(): Observable<String> = responses.filter { it.lastBiometricTime != null }.map { it.lastBiometricTime!! }
    
    /**
     * Writes straight to the persistence's AndroidAppPreferencesImpl, bypassing act and reduce, so
     * no state change follows.
     */
    override fun setBiometryAllowed(value: Boolean) {
        (((repository as BiometricRepositoryImpl).biometricSettingsPersistence as BiometricSettingsPersistenceImpl).preferences as AndroidAppPreferencesImpl)
            .putBoolean("allow_biometry", value)
    }


    /**
     * Outputs of act; reduce consumes them.
     */
    sealed class Action {
        object InitModel : Action()
        /**
         * strategyType becomes State.case, which selects the HandleOk branch.
         */
        data class SetStrategy(val strategy: BiometricCheckStrategy, val initData: BiometricStrategyData, val strategyType: BiometricCase) : Action()
        object OnInit : Action()
        data class CheckPin(val strategyData: BiometricStrategyData) : Action()
        data class SendCommand(val command: BiometricScreenCommand) : Action()
        /**
         * pinState uses the 0, 1, -1 encoding from CheckPinExist.
         */
        data class CheckPinExistResult(val pinState: Int) : Action()
        /**
         * Emitted when a request has a side effect but no state change.
         */
        object Nothing : Action()
        object Ok : Action()
        object NeedBiometricConfirmation : Action()
        data class AutoLoginStateUpdate(val isEnabled: Boolean) : Action()
        data class LastBiometricTimeUpdate(val time: String) : Action()
    }
    
    /**
     * Inputs to act; public methods, act and reduce enqueue them with scheduleRequest.
     */
    sealed class Request {
        object InitModel : Request()
        object CheckPinExist : Request()
        /**
         * act turns each command into its own SendCommand, so the screen sees them one state at a
         * time, in list order.
         */
        data class RunCommand(val list: List<BiometricScreenCommand>) : Request()
        object SetSwitchOnStrategy : Request()
        data class InputPin(val pin: String) : Request()
        object SetChangeStrategy : Request()
        object SetCheck : Request()
        object SetSwitchOffStrategy : Request()
        object HandleOk : Request()
        object ClearBiometrySettings : Request()
        object GetAutoLogin : Request()
        data class SetLastBiometricTime(val time: String): Request()
    }
    
    /**
     * Defaults describe no active flow: an empty strategy, the UNDEFINED case and a Cancel result.
     * The nullable fields stay null until their request has been reduced.
     */
    data class State(
            val command: BiometricScreenCommand = BiometricScreenCommand.Pass,
            val strategy: BiometricCheckStrategy = BiometricEmptyStrategy(),
            val strategyData: BiometricStrategyData = BiometricStrategyData.Empty,
            val case: BiometricCase = BiometricCase.UNDEFINED,
            val result: BiometricResult = BiometricResult.Cancel(BiometricCase.UNDEFINED),
            val pinState: Int? = null,
            val isAutoLoginEnabled: Boolean? = null,
            val lastBiometricTime: String? = null
    )
    
}
