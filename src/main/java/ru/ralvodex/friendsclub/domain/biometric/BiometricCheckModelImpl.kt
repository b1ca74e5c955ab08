/*
 * A reactive model with no usable requests. act rejects every request by throwing
 * NoWhenBranchMatchedException. For a LoadType action, reduce resets list to null, which is also
 * the initial state.
 */
package ru.ralvodex.friendsclub.domain.biometric

import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.ReactiveModel
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.repositories.biometric.BiometricRepository

class BiometricCheckModelImpl @Inject constructor(
    repository: BiometricRepository,
    schedulers: AppSchedulers
) : ReactiveModel<BiometricCheckModelImpl.State, BiometricCheckModelImpl.Request, BiometricCheckModelImpl.Action>(
    State(list = null),
    schedulers
) {

  // has no requests; any request fails
  sealed class Request

  data class State(val list: LceStateGeneric<Any, Nothing>?)

  sealed class Action {
    sealed class LoadType : Action()
  }

  /**
   * The exception is thrown while act itself runs, not inside the returned Observable.
   */
  override fun act(request: Request, state: State): Observable<Action> =
      when (request) {
        else -> throw NoWhenBranchMatchedException()
      }

  override fun reduce(state: State, action: Action): State =
      when (action) {
        is Action.LoadType -> state.copy(list = null)
      }
}
