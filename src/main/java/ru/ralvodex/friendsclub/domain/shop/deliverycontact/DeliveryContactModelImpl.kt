/*
 * Keeps the delivery-contact state and turns requests into state changes. act maps each
 * DeliveryRequest to an observable of DeliveryAction. It reads the current customer from the
 * shopping cart repository, and reads or submits customer profiles through the delivery
 * repository. reduce copies the previous DeliveryState and sets the one field that the action
 * carries. Three public streams read the inherited responses, expose each field on its own and
 * drop repeats. The state starts with all three fields null, so each stream stays silent until a
 * matching action has been reduced.
 */
package ru.ralvodex.friendsclub.domain.shop.deliverycontact

import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.ReactiveModel
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.core.util.singleToLceState
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Customer
import ru.ralvodex.friendsclub.repository.shop.DeliveryRepository
import ru.ralvodex.friendsclub.repository.shop.ShoppingCartRepository

class DeliveryContactModelImpl @Inject constructor(
    private val schedulers: AppSchedulers,
    private val deliveryRepository: DeliveryRepository,
    private val shoppingCartRepository: ShoppingCartRepository
) : ReactiveModel<DeliveryState, DeliveryRequest, DeliveryAction>(
    DeliveryState(null, null, null),
    schedulers
), DeliveryContactModel {
/**
 * Only the SubmitCustomer branch reads state; the other requests ignore it.
 */
override fun act(
    request: DeliveryRequest,
    state: DeliveryState
): Observable<out DeliveryAction> = when (request) {
        DeliveryRequest.RefreshCurrentCustomer -> {
            shoppingCartRepository
                .loadShoppingCart()
                .map { it.customer }
                .singleToLceState { DeliveryAction.CustomerUpdated(it) }
        }

        DeliveryRequest.RefreshCustomerHistory -> {
            deliveryRepository
                .getCustomerProfiles()
                .singleToLceState { DeliveryAction.CustomerHistoryUpdated(it) }
        }

        // Emits a single content(false) on the computation scheduler. This resets
        // isCustomerApplied without calling any repository.
        DeliveryRequest.CustomerApplied -> {
            Observable
                .just(LceStateGeneric.content(false))
                .map<DeliveryAction> { DeliveryAction.CustomerApplied(it) }
                .subscribeOn(schedulers.computationScheduler)
        }

        is DeliveryRequest.SubmitCustomer -> {
            // Submitting is skipped when the customer is already the current one
            val applied = state.customer?.content == request.customer

            // Example: if state.customer is null or holds a different customer, the comparison is
            // false and the customer is submitted, with the repository result mapped to true. If
            // the customers are equal, true is emitted at once without calling the repository.
            if (applied)
                Observable.just<DeliveryAction>(DeliveryAction.CustomerApplied(LceStateGeneric.content(true)))
            else
                deliveryRepository
                    .submitCustomer(request.customer)
                    .map { true }
                    .singleToLceState { DeliveryAction.CustomerApplied(it) }
        }
    }

/**
 * Each action replaces exactly one field, so the results of different requests never overwrite
 * each other's fields.
 */
override fun reduce(
    previousState: DeliveryState,
    action: DeliveryAction
): DeliveryState = when (action) {
        is DeliveryAction.CustomerUpdated -> {
            previousState.copy(customer = action.customer)
        }

        is DeliveryAction.CustomerHistoryUpdated -> {
            previousState.copy(customerHistory = action.customerHistory)
        }

        is DeliveryAction.CustomerApplied -> {
            previousState.copy(isCustomerApplied = action.isApplied)
        }
    }

    // Each stream emits its state field once it is set and whenever it changes
    val customerChanges: Observable<LceStateGeneric<Customer, Throwable>> = responses
        .filter { it.customer != null }
        .map { it.customer!! }
        .distinctUntilChanged()

    val customerHistoryChanges: Observable<LceStateGeneric<List<Customer>, Throwable>> = responses
        .filter { it.customerHistory != null }
        .map { it.customerHistory!! }
        .distinctUntilChanged()

    val isCustomerAppliedChanges: Observable<LceStateGeneric<Boolean, Throwable>> = responses
        .filter { it.isCustomerApplied != null }
        .map { it.isCustomerApplied!! }
        .distinctUntilChanged()
}
