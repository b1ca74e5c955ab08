/*
 * Address search-and-save model built on ReactiveModel. act turns each AddressSuggestRequest into
 * a stream of actions, reduce copies each action into its own field of AddressSuggestState, and
 * two public streams read those fields back out of responses. Suggest requests cancel one another
 * through cancelRelay, so only the latest typed address can update the suggestions; save requests
 * are never cancelled.
 */
package ru.ralvodex.friendsclub.domain.shop.addresssuggest

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.ReactiveModel
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.core.util.singleToLceState
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Address
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.AddressSuggest
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.HouseZone
import ru.ralvodex.friendsclub.domain.shop.addresssuggest.di.HouseZoneQualifier
import ru.ralvodex.friendsclub.repository.shop.DeliveryRepository

class AddressSuggestModelImpl @Inject constructor(
  @HouseZoneQualifier private val houseZone: HouseZone,
  private val schedulers: AppSchedulers,
  private val deliveryRepository: DeliveryRepository,
) : ReactiveModel<AddressSuggestState, AddressSuggestRequest, AddressSuggestAction>(
  AddressSuggestState(null, LceStateGeneric.idle(false)),
  schedulers,
), AddressSuggestModel {

  // Emits on every new suggest request to cancel the previous one
  private val cancelRelay = PublishRelay.create<Unit>()

  /**
   * Skips states whose suggestions are still null, as in the initial state. It also drops repeats,
   * so a change to the save state alone does not re-emit the suggestions.
   */
  val addressSuggestChanges: Observable<LceStateGeneric<AddressSuggest, Throwable>> = responses
    .filter { it.addressSuggests != null }
    .map { it.addressSuggests!! }
    .distinctUntilChanged()

  /**
   * Filters the save result the same way; the initial idle(false) value is not null, so it passes
   * the filter.
   */
  val saveStateChanges: Observable<LceStateGeneric<Boolean, Throwable>> = responses
    .filter { it.searchedAddressSaveState != null }
    .map { it.searchedAddressSaveState!! }
    .distinctUntilChanged()

  override fun act(request: AddressSuggestRequest, state: AddressSuggestState): Observable<out AddressSuggestAction> {
    return when(request) {
      is AddressSuggestRequest.UpdateAddressSuggest -> {
        // This signal fires before the new stream exists. The previous suggest stream ends through
        // its takeUntil, while the new stream subscribes to the relay only afterwards; a
        // PublishRelay does not replay, so this signal does not cut the new stream off.
        cancelRelay.accept(Unit)
        val address = request.address
        // Null or blank input makes no repository call and clears the list with an idle, empty
        // AddressSuggest.
        val observable: Observable<AddressSuggestAction> = if (address.isNullOrBlank()) {
          Observable.just<AddressSuggestAction>(
            AddressSuggestAction.AddressSuggestUpdated(LceStateGeneric.idle(AddressSuggest(emptyList(), null)))
          ).subscribeOn(schedulers.mainThreadScheduler)
        } else {
          val addressSuggestChanges =
            deliveryRepository.getAddressSuggests(
              address = address
            )
          addressSuggestChanges.singleToLceState { AddressSuggestAction.AddressSuggestUpdated(it) }
        }
        observable.takeUntil(cancelRelay)
      }
      is AddressSuggestRequest.SaveSearchedAddress -> {
        val addressSuggestChanges =
          deliveryRepository.updateAddress(address = Address(houseZone, request.address.orEmpty()))
            .toSingleDefault(true)
        addressSuggestChanges.singleToLceState { AddressSuggestAction.SearchAddressSaveState(lceState = it) }
      }
      AddressSuggestRequest.ConsumedSaveSearchedAddress -> {
        // Returns the save state to idle(false), the same value the initial state holds.
        Observable.just<AddressSuggestAction>(
          AddressSuggestAction.SearchAddressSaveState(lceState = LceStateGeneric.idle(false))
        )
      }
    }
  }

  /**
   * Each action replaces only its own field and leaves the other one as it was.
   */
  override fun reduce(state: AddressSuggestState, action: AddressSuggestAction): AddressSuggestState =
    when (action) {
      is AddressSuggestAction.AddressSuggestUpdated -> state.copy(
        addressSuggests = action.addressSuggestsDetails
      )
      is AddressSuggestAction.SearchAddressSaveState -> state.copy(
        searchedAddressSaveState = action.lceState
      )
    }

  /**
   * Queues an UpdateAddressSuggest request, which also cancels any suggest request still in
   * flight.
   */
  fun updateAddressSuggest(address: String?) {
    scheduleRequest(
      AddressSuggestRequest.UpdateAddressSuggest(
        address = address
      )
    )
  }
}
