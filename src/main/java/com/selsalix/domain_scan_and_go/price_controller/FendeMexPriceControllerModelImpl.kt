/*
 * Reactive model that loads price information for a product in a shop. A
 * GetInfoAboutProductUsingProductIdRequest reaches act, which calls the repository's API with the
 * shop and product IDs, maps the response to ProductInfo and wraps the single result into LCE
 * states emitted as actions. reduce stores each of these in State.product, and productInfoChanges
 * republishes non-null products, skipping repeats. Implements FendeMexPriceControllerModel, which
 * FendeMexScannerDomainBindings binds to this class.
 */
package com.selsalix.domain_scan_and_go.price_controller

import com.selsalix.repository_scan_and_go.price_controller.ScanGoPriceControllerRepositoryImpl
import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.ReactiveModel
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.core.util.singleToLceState

class FendeMexPriceControllerModelImpl @Inject constructor(
        private val SAGPriceControllerRepository: FendeMexPriceControllerRepository,
        schedulers: AppSchedulers
) : ReactiveModel<FendeMexPriceControllerModelImpl.State, FendeMexPriceControllerModelImpl.Request, FendeMexPriceControllerModelImpl.Action>(
        initialState = State(),
        schedulers = schedulers
), FendeMexPriceControllerModel {

/**
 * product is null until the first action arrives; StateHasProduct and StateProductSelector read
 * this field.
 */
data class State(val product: LceStateGeneric<ProductInfo, Throwable>? = null)

sealed class Action {
    /**
     * product defaults to null, and reduce copies it as is, so an action built without it clears
     * the stored product.
     */
    data class GetInfoAboutProductUsingProductIdAction(val product: LceStateGeneric<ProductInfo, Throwable>? = null) : Action()
}

sealed class Request {
    data class GetInfoAboutProductUsingProductIdRequest(val shopId: Long, val productId: Long) : Request()
}

override fun act(request: Request, state: State): Observable<Action> {
    return when (request) {
        is Request.GetInfoAboutProductUsingProductIdRequest -> {
            // The cast requires the bound repository to be ScanGoPriceControllerRepositoryImpl,
            // because act uses its api and mapToProductInfo; any other implementation throws
            // ClassCastException.
            val repositoryImpl = SAGPriceControllerRepository as ScanGoPriceControllerRepositoryImpl
            repositoryImpl
                    .api
                    .getPriceUsingProductId(request.shopId, request.productId)
                    .map { repositoryImpl.mapToProductInfo(it) }
                    .singleToLceState { Action.GetInfoAboutProductUsingProductIdAction(it) }
        }
    }
}

/**
 * Every new price result; nothing before the first request.
 */
val productInfoChanges: Observable<LceStateGeneric<ProductInfo, Throwable>>
    get() = responses.filter { it.product != null }.map { it.product!! }.distinctUntilChanged()

/**
 * Each action replaces product wholesale, so a second request's result overwrites the first, e.g.
 * product 7's info replaces product 3's.
 */
override fun reduce(previousState: State, action: Action): State = when (action) {
    is Action.GetInfoAboutProductUsingProductIdAction -> previousState.copy(product = action.product)
}
}
