/*
 * Runs the password recovery operations through the ReactiveModel base. Each command wraps its
 * input in a Request and passes it to scheduleRequest. act turns that Request into a repository
 * Completable, which completableToLceState converts into a stream of Actions. reduce writes each
 * Action's state into one field of State, and each observe method reads its field back from
 * responses. The repository and its phone persistence are cast to AuthenticationRepositoryImpl and
 * AuthenticationPhonePersistenceImpl, so any other implementation makes those calls throw
 * ClassCastException.
 */
package ru.ralvodex.friendsclub.domain.authentication.passwordrecovery

import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.ReactiveModel
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.data.storage.persistence.AuthenticationPhonePersistenceImpl
import ru.ralvodex.friendsclub.data.storage.persistence.TempTokenPersistenceImpl
import ru.ralvodex.friendsclub.domain.core.util.completableToLceState
import ru.ralvodex.friendsclub.repository.authentication.AuthenticationRepository
import ru.ralvodex.friendsclub.repository.authentication.AuthenticationRepositoryImpl

/**
 * All five State fields start as null, meaning that operation has not reported yet; the observe
 * methods filter null out, so a subscriber sees nothing until its own operation first emits.
 */
class PasswordRecoveryModelImpl @Inject constructor(
  val repository: AuthenticationRepository,
  schedulers: AppSchedulers
) : ReactiveModel<PasswordRecoveryModelImpl.State, PasswordRecoveryModelImpl.Request, PasswordRecoveryModelImpl.Action>(
    initialState = State(
      passwordRecoverySms = null,
      resendPasswordRecoverySms = null,
      confirmationTempPasswordBySms = null,
      setNewPassword = null,
      confirmPhoneLoginBySmsState = null
    ),
    schedulers = schedulers
), PasswordRecoveryModel {

  /**
   * Returns phoneRelay itself, the same stream act reads the phone from with take(1), so
   * subscribers see each value the relay emits, independent of any request scheduled here.
   */
  override fun observeCodeSentEvents(): Observable<String> {
    return ((repository as AuthenticationRepositoryImpl).phonePersistence as AuthenticationPhonePersistenceImpl).phoneRelay
  }

  /**
   * Only queues the request and returns at once; the result arrives through
   * observeConfirmPhoneLoginBySmsState.
   */
  override fun confirmPhoneLoginBySms(code: String) {
    scheduleRequest(Request.ConfirmPhoneLoginBySms(code))
  }
  /**
   * Every observe method follows this pattern. It picks one field of the shared state stream,
   * skips it while unset, and drops consecutive equal states, so an identical repeated update is
   * not delivered twice.
   */
  override fun observeConfirmPhoneLoginBySmsState(): Observable<LceStateGeneric<Unit, *>> {
    // responses emits on a change to any State field, so without distinctUntilChanged an update
    // to, say, setNewPassword would resend this field's last value; the check relies on equals of
    // LceStateGeneric.
    return responses
      .filter { it.confirmPhoneLoginBySmsState != null }
      .map { it.confirmPhoneLoginBySmsState!! }
      .distinctUntilChanged()
  }

  /**
   * Takes no phone argument; act reads the phone from the persistence relay when the request runs.
   */
  override fun requestPasswordRecoverySms() {
    scheduleRequest(Request.PasswordRecoverySms)
  }

  override fun observePasswordRecoverySmsState(): Observable<LceStateGeneric<Unit, *>> {
    return responses
      .filter { it.passwordRecoverySms != null }
      .map { it.passwordRecoverySms!! }
      .distinctUntilChanged()
  }

  /**
   * Makes the same repository call as requestPasswordRecoverySms but writes into
   * resendPasswordRecoverySms, so a resend and the first send keep separate states for observers.
   */
  override fun resendPasswordRecoverySms() {
    scheduleRequest(Request.ResendPasswordRecoverySms)
  }

  override fun observeResendPasswordRecoverySmsState(): Observable<LceStateGeneric<Unit, *>> {
    return responses
      .filter { it.resendPasswordRecoverySms != null }
      .map { it.resendPasswordRecoverySms!! }
      .distinctUntilChanged()
  }

  /**
   * The code is passed on as given; its outcome arrives through
   * observeConfirmationTempPasswordBySmsState.
   */
  override fun confirmTempPasswordBySms(code: String) {
    scheduleRequest(Request.ConfirmTempPasswordBySms(code))
  }

  override fun observeConfirmationTempPasswordBySmsState(): Observable<LceStateGeneric<Unit, *>> {
    return responses
      .filter { it.confirmationTempPasswordBySms != null }
      .map { it.confirmationTempPasswordBySms!! }
      .distinctUntilChanged()
  }

  /**
   * The password is passed on as given; its outcome arrives through observeSetNewPasswordState.
   */
  override fun setNewPassword(password: String) {
    scheduleRequest(Request.SetNewPassword(password))
  }

  override fun observeSetNewPasswordState(): Observable<LceStateGeneric<Unit, *>> {
    return responses
      .filter { it.setNewPassword != null }
      .map { it.setNewPassword!! }
      .distinctUntilChanged()
  }

  /**
   * Each branch ends in completableToLceState with the Action constructor for its own operation,
   * so one request updates exactly one State field. The when is an expression over the sealed
   * Request, so a new Request subtype will not compile until it gets a branch here.
   */
  override fun act(request: Request, state: State): Observable<out Action> {
    // take(1) uses only the current phone, so a later phone change never sends another SMS.
    // PasswordRecoverySms converts to state inside flatMap, so nothing is emitted until a phone
    // arrives. ResendPasswordRecoverySms converts the whole chain, so its state also spans the
    // wait for the phone. ConfirmTempPasswordBySms completes once the token it answers with is
    // stored.
    return when (request) {
      is Request.ConfirmPhoneLoginBySms ->
        (repository as AuthenticationRepositoryImpl).confirmPhoneLoginBySms(request.code)
          .completableToLceState(Action::UpdateConfirmPhoneLoginBySmsState)
      is Request.PasswordRecoverySms ->
        ((repository as AuthenticationRepositoryImpl).phonePersistence as AuthenticationPhonePersistenceImpl).phoneRelay
          .take(1)
          .flatMap { phone ->
            repository.requestPasswordRecoverySms(phone)
              .completableToLceState(Action::UpdatePasswordRecoverySms)
          }
      is Request.ResendPasswordRecoverySms ->
        ((repository as AuthenticationRepositoryImpl).phonePersistence as AuthenticationPhonePersistenceImpl).phoneRelay
          .take(1)
          .flatMapCompletable { phone ->
            repository.requestPasswordRecoverySms(phone)
          }
          .completableToLceState(Action::UpdateResendPasswordRecoverySms)
      is Request.ConfirmTempPasswordBySms ->
        (repository as AuthenticationRepositoryImpl).confirmTempPasswordBySms(request.code)
          .completableToLceState(Action::UpdateConfirmationTempPasswordBySms)
      is Request.SetNewPassword ->
        (repository as AuthenticationRepositoryImpl).setNewPassword(request.password)
          .completableToLceState(Action::UpdateSetNewPassword)
    }
  }

  /**
   * Copies the previous State and replaces only the field named by the Action, so operations
   * running side by side never overwrite each other's states, while a repeat of the same operation
   * overwrites its own field.
   */
  override fun reduce(previousState: State, action: Action): State {
    return when (action) {
      is Action.UpdateConfirmPhoneLoginBySmsState ->
        previousState.copy(confirmPhoneLoginBySmsState = action.state)
      is Action.UpdatePasswordRecoverySms ->
        previousState.copy(passwordRecoverySms = action.state)
      is Action.UpdateResendPasswordRecoverySms ->
        previousState.copy(resendPasswordRecoverySms = action.state)
      is Action.UpdateConfirmationTempPasswordBySms ->
        previousState.copy(confirmationTempPasswordBySms = action.state)
      is Action.UpdateSetNewPassword ->
        previousState.copy(setNewPassword = action.state)
    }
  }

  /**
   * Requests with input are data classes carrying it; the two SMS requests are objects with no
   * data because act reads the phone from the relay when they run.
   */
  sealed class Request {
    data class ConfirmPhoneLoginBySms(val code: String) : Request()
    object PasswordRecoverySms : Request()
    object ResendPasswordRecoverySms : Request()
    data class ConfirmTempPasswordBySms(val code: String) : Request()
    data class SetNewPassword(val password: String) : Request()
  }

  /**
   * Each Action type is built only by its own branch in act and changes only its matching State
   * field in reduce.
   */
  sealed class Action {
    data class UpdatePasswordRecoverySms(val state: LceStateGeneric<Unit, *>) : Action()
    data class UpdateResendPasswordRecoverySms(val state: LceStateGeneric<Unit, *>) : Action()
    data class UpdateConfirmationTempPasswordBySms(val state: LceStateGeneric<Unit, *>) : Action()
    data class UpdateSetNewPassword(val state: LceStateGeneric<Unit, *>) : Action()
    data class UpdateConfirmPhoneLoginBySmsState(val state: LceStateGeneric<Unit, *>) : Action()
  }

  /**
   * One nullable field per operation, where null means that operation has not reported yet; reduce
   * depends on this being a data class for copy.
   */
  data class State(
    val passwordRecoverySms: LceStateGeneric<Unit, *>?,
    val resendPasswordRecoverySms: LceStateGeneric<Unit, *>?,
    val confirmationTempPasswordBySms: LceStateGeneric<Unit, *>?,
    val setNewPassword: LceStateGeneric<Unit, *>?,
    val confirmPhoneLoginBySmsState: LceStateGeneric<Unit, *>?
  )
}
