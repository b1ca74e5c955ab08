/*
 * Supplies steps of the shopping-cart catalog streams as one Function1, with the index i choosing
 * the step: a refresh trigger, a builder of cart actions, or a save chain for a list of items.
 * Every branch works through the catalog model it was built with, so all steps share that model's
 * relay and repository.
 */
package app.dispatch2

import app.mapping.MappingCallable
import app.shoppingcart.mapping.CartMapperFunction
import app.functions.RepositoryFunction
import app.rx.RxFunction as RxFunctionWrapper
import io.reactivex.Observable
import io.reactivex.Single
import kotlin.Pair
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartAction
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModelImpl
import ru.ralvodex.friendsclub.repository.shop.ShoppingCartRepositoryImpl

class ShoppingCartCatalogFunction(
    val catalogModel: ShoppingCartCatalogModelImpl,
    val i: Int
) : Function1<Any,Any> {
    override fun invoke(p1: Any): Any = when(i){
        // The action's content is ignored after the cast; each call pushes Unit into updateRelay
        // to request a refresh.
        0 -> {
            p1 as ShoppingCartAction
            catalogModel.updateRelay.accept(Unit)
            Unit
        }
        // Merges the model's action stream for this cart with a single OverloadItemsState event
        // carrying the shop list.
        1 -> (p1  as Pair<Any,Any>).let { (shoppingCart, shopList) ->
            catalogModel.shoppingCartActions(shoppingCart as ShoppingCart).run {
                mergeWith(Observable.just(ShoppingCartAction.OverloadItemsState(shopList as List<*>)))
            }
        }
        else -> (p1 as List<*>).let { items ->
            (catalogModel.shoppingCartRepository as ShoppingCartRepositoryImpl).run {
                // Single.fromCallable defers all of this until subscription. The chain maps the
                // items, passes them through RepositoryFunction index 5, maps with
                // CartMapperFunction, then completes through RepositoryFunction index 1. The
                // repository must be a ShoppingCartRepositoryImpl, or the cast fails.
                Single.fromCallable(MappingCallable(items, 11))
                    .flatMap(RepositoryFunction(this, 5).let { function -> RxFunctionWrapper(function, 28) })
                    .map(CartMapperFunction(8).let { function -> RxFunctionWrapper(function, 17) })
                    .flatMapCompletable(RepositoryFunction(this, 1).let { function -> RxFunctionWrapper(function, 18) })
            }
        }
    }
}
