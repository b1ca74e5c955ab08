/*
 * Runs the bonus-transfer flow: listing transfers, sending a transfer, resending and confirming
 * its code, and checking a contact. act turns each Request into one BonusesRepository call, wraps
 * the call's results as LceStateGeneric values and emits each one as an Action. reduce then stores
 * each Action in its own State field. Because the five fields are independent, the progress of one
 * operation never overwrites another's. observeTransferResult exposes only the send-transfer part
 * of the state stream.
 */
package ru.ralvodex.friendsclub.domain.profile

import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.ReactiveModel
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.core.util.completableToLceState
import ru.ralvodex.friendsclub.domain.core.util.singleToLceState
import ru.ralvodex.friendsclub.domain.entities.bonuses.BalanceResponse
import ru.ralvodex.friendsclub.domain.entities.bonuses.BonusesTransferResult
import ru.ralvodex.friendsclub.domain.entities.bonuses.TransferItem
import ru.ralvodex.friendsclub.domain.entities.bonuses.TransferMethod
import ru.ralvodex.friendsclub.domain.shared.accounts.phoneDigits
import ru.ralvodex.friendsclub.repository.profile.BonusesRepository

class BonusesTransferModelImpl @Inject constructor(
  schedulers: AppSchedulers,
  private val bonusesTransferRepository: BonusesRepository
) : ReactiveModel<
    BonusesTransferModelImpl.State,
    BonusesTransferModelImpl.Request,
    BonusesTransferModelImpl.Action>(State(), schedulers), BonusesTransferModel {

  /**
   * Every field starts as null and changes only when its matching Action is reduced, so null means
   * that operation has not been requested yet.
   */
  data class State(
    val transfersState: LceStateGeneric<List<TransferItem>, Throwable>? = null,
    val sendTransferState: LceStateGeneric<BonusesTransferResult, Throwable>? = null,
    val resendCodeState: LceStateGeneric<BonusesTransferResult, Throwable>? = null,
    val confirmTransferState: LceStateGeneric<BalanceResponse, Throwable>? = null,
    val checkContactState: LceStateGeneric<Unit, Throwable>? = null
  )

  sealed class Request {
    object FetchTransfers : Request()
    data class SendTransfer(
      val transferMethod: TransferMethod,
      val transferValue: String,
      val sum: Float
    ) : Request()

    data class ResendCode(val transferId: String) : Request()

    data class ConfirmTransfer(
      val transferId: String,
      val code: String
    ) : Request()

    data class CheckContact(val phone: String?, val cardNumber: String?) : Request()
  }

  sealed class Action {
    data class SetTransferState(val state: LceStateGeneric<List<TransferItem>, Throwable>) : Action()
    data class SetSendTransferState(val state: LceStateGeneric<BonusesTransferResult, Throwable>) : Action()
    data class SetResendCodeState(val state: LceStateGeneric<BonusesTransferResult, Throwable>) : Action()
    data class SetConfirmTransferState(val state: LceStateGeneric<BalanceResponse, Throwable>) : Action()
    data class SetCheckContact(val state: LceStateGeneric<Unit, Throwable>) : Action()
  }

  /**
   * Ignores state. Each branch maps one Request to a single repository call, and the helper lambda
   * wraps each emitted LCE value in that branch's Action.
   */
  override fun act(request: Request, state: State): Observable<out Action> {
    return when (request) {
      is Request.FetchTransfers -> {
        bonusesTransferRepository.getTransfers()
            .singleToLceState { Action.SetTransferState(it) }
      }

      is Request.SendTransfer -> {
        bonusesTransferRepository
            .sendTransfer(
                transferMethod = request.transferMethod,
                transferValue = request.transferValue,
                value = request.sum
            ).singleToLceState { Action.SetSendTransferState(it) }
      }

      is Request.CheckContact -> {
        // Both nullable inputs pass through phoneDigits before the call. checkContact is handled
        // as a Completable, so its LCE state carries Unit rather than data.
        val phoneNumber = request.phone.phoneDigits()
        val cardNumber = request.cardNumber.phoneDigits()
        bonusesTransferRepository.checkContact(
            phoneNumber, cardNumber
        ).completableToLceState { Action.SetCheckContact(it) }
      }

      is Request.ResendCode -> {
        bonusesTransferRepository
            .resendCode(request.transferId)
            .singleToLceState { Action.SetResendCodeState(it) }
      }

      is Request.ConfirmTransfer -> {
        bonusesTransferRepository
            .confirmTransfer(request.transferId, request.code)
            .singleToLceState { Action.SetConfirmTransferState(it) }
      }
    }
  }

  /**
   * Returns a copy of the state with only the field that matches the Action replaced; the other
   * operations' states are kept as they were.
   */
  override fun reduce(state: State, action: Action): State {
    return when (action) {
      is Action.SetTransferState -> state.copy(transfersState = action.state)
      is Action.SetSendTransferState -> state.copy(sendTransferState = action.state)
      is Action.SetResendCodeState -> state.copy(resendCodeState = action.state)
      is Action.SetConfirmTransferState -> state.copy(confirmTransferState = action.state)
      is Action.SetCheckContact -> state.copy(checkContactState = action.state)
    }
  }

  /**
   * Every reduce produces a new State, so an update from another operation would re-emit the same
   * sendTransferState. distinctUntilChanged drops those repeats by equality. The null filter skips
   * states from before the first send, which also keeps the !! below from throwing.
   */
  fun observeTransferResult(): Observable<LceStateGeneric<BonusesTransferResult, Throwable>> {
    return responses
        .filter { it.sendTransferState != null }
        .map { it.sendTransferState!! }
        .distinctUntilChanged()
  }
}
