/*
 * Drives replacement-options loading and submission as a request, action and state loop. act turns
 * each request into actions; three of the four requests call a repository and wrap the outcome as
 * an LCE state through singleToLceState. reduce then copies each action's value into one
 * ReplacementOptionsState field. The public streams below read states from the base class's
 * responses, skipping null fields and consecutive repeats.
 */
package ru.ralvodex.friendsclub.domain.shop.replacementoptions

import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.ReactiveModel
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.core.util.singleToLceState
import ru.ralvodex.friendsclub.repository.shop.DeliveryRepository
import ru.ralvodex.friendsclub.repository.shop.ShoppingCartRepository

/**
 * The initial state has every field null, so none of the three streams emits until its first
 * matching action is reduced.
 */
class ReplacementOptionsModelImpl @Inject constructor(
    schedulers: AppSchedulers,
    private val deliveryRepository: DeliveryRepository,
    private val shoppingCartRepository: ShoppingCartRepository
) : ReactiveModel<ReplacementOptionsState, ReplacementOptionsRequest, ReplacementOptionsAction>(
    ReplacementOptionsState(submitState = null, shoppingCart = null, replacementOptions = null),
    schedulers
), ReplacementOptionsModel {

  /**
   * The when covers every subclass of the sealed request class. ChangeShoppingCart maps any
   * success to true, so submitState reports only that the change succeeded, not the value the
   * repository returned.
   */
  override fun act(request: ReplacementOptionsRequest, state: ReplacementOptionsState): Observable<ReplacementOptionsAction> {
    return when (request) {
      ReplacementOptionsRequest.RefreshShoppingCart         -> shoppingCartRepository.loadShoppingCart().singleToLceState { ReplacementOptionsAction.ShoppingCartUpdated(it) }
      ReplacementOptionsRequest.RefreshReplacementOptions   -> deliveryRepository.getReplacementOptions().singleToLceState { ReplacementOptionsAction.ReplacementOptionsUpdated(it) }
      // Resets submitState to content(false) without a repository call, so subscribers see the
      // consumed result cleared.
      ReplacementOptionsRequest.SubmitStateConsumed         -> Observable.just(ReplacementOptionsAction.SubmitStateUpdated(LceStateGeneric.content(false)))
      is ReplacementOptionsRequest.ChangeShoppingCart       -> deliveryRepository.changeDeliveryPackage(request.type, request.description, request.minPackage)
          .map { true }.singleToLceState { ReplacementOptionsAction.SubmitStateUpdated(it) }
    }
  }

  override fun reduce(previousState: ReplacementOptionsState, action: ReplacementOptionsAction): ReplacementOptionsState {
    return when (action) {
      is ReplacementOptionsAction.ShoppingCartUpdated        -> previousState.copy(shoppingCart = action.state)
      is ReplacementOptionsAction.ReplacementOptionsUpdated  -> previousState.copy(replacementOptions = action.replacementOptions)
      is ReplacementOptionsAction.SubmitStateUpdated         -> previousState.copy(submitState = action.state)
    }
  }

  /**
   * Distinct, non-null values of each state field
   */
  val shoppingCartStates = responses
      .filter { it.shoppingCart != null }
      .map { it.shoppingCart!! }
      .distinctUntilChanged()

  /**
   * Filters the same way as the cart stream; the null check runs before the map, so the !! cannot
   * throw.
   */
  val replacementOptionsStates = responses
      .filter { it.replacementOptions != null }
      .map(ReplacementOptionsState::replacementOptions)
      .map { it!! }
      .distinctUntilChanged()

  val submitStates = responses
      .filter { it.submitState != null }
      .map(ReplacementOptionsState::submitState)
      .map { it!! }
      .distinctUntilChanged()
}
