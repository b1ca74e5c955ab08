/*
 * Loads a product's details through ProductRepository and keeps them in a ProductCardState. act
 * turns each ProductDetailsRequest into ProductDetailsUpdated actions through singleToLceState,
 * and reduce copies each action's state into the model state. productDetailsStream then shows
 * observers the stored details.
 */
package ru.ralvodex.friendsclub.domain.shop.productcard.main

import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.ReactiveModel
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.core.util.singleToLceState
import ru.ralvodex.friendsclub.domain.entities.productcard.ProductDetail
import ru.ralvodex.friendsclub.repository.shop.product.ProductRepository

/**
 * The model starts from ProductCardState(null), and productDetailsStream skips that state.
 */
class ProductCardMainModelImpl @Inject constructor(
    schedulers: AppSchedulers,
    val productRepository: ProductRepository
) : ReactiveModel<ProductCardState, ProductCardRequest, ProductCardAction>(ProductCardState(null), schedulers), ProductCardMainModel {

    /**
     * Passes on only non-null details and drops a value equal to the one before it. As a result,
     * DoNothing actions and repeated equal states do not reach observers twice.
     */
    val productDetailsStream: Observable<LceStateGeneric<ProductDetail, Throwable>> = responses
            .filter { it.productDetails != null }
            .map { it.productDetails!! }
            .distinctUntilChanged()

    /**
     * DoNothing returns the same state object.
     */
    override fun reduce(previousState: ProductCardState, action: ProductCardAction): ProductCardState {
        return when(action) {
            is ProductCardAction.ProductDetailsUpdated -> previousState.copy(productDetails = action.state)
            is ProductCardAction.DoNothing -> previousState
        }
    }

    /**
     * The current state is ignored, so every ProductDetailsRequest makes a new repository call,
     * even when the productId is the same as before.
     */
    override fun act(request: ProductCardRequest, state: ProductCardState): Observable<out ProductCardAction> {
        return when (request) {
            is ProductCardRequest.ProductDetailsRequest -> productRepository.getProductDetails(
                    productId = request.productId
            )
                    .singleToLceState(ProductCardAction::ProductDetailsUpdated)
        }
    }

}
