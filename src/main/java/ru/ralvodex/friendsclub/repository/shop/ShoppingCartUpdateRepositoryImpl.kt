package ru.ralvodex.friendsclub.repository.shop

import io.reactivex.Single
import javax.inject.Inject
import ru.ralvodex.friendsclub.data.network.api.WestpowerApi
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCartItemStateList
import ru.ralvodex.friendsclub.repository.datamappers.datasource.ShoppingCartDataSource
import ru.ralvodex.friendsclub.repository.datamappers.toDomain
import ru.ralvodex.friendsclub.repository.datamappers.toDto

class ShoppingCartUpdateRepositoryImpl
@Inject constructor(
        private val westpowerApi: WestpowerApi,
        val shoppingCartDataSource: ShoppingCartDataSource
) : ShoppingCartUpdateRepository {

    fun updateShoppingCart(items: ShoppingCartItemStateList): Single<ShoppingCartItemStateList> {
        // fromCallable defers the toDto mapping to subscription, so a mapping exception arrives as
        // onError instead of being thrown to the caller.
        return Single.fromCallable {
            items.map(::toDto)
        }
                .flatMap { cartUpdate ->
                    westpowerApi.updateMyShoppingCart(cartUpdate)
                }
                .map { response -> response.data.map(::toDomain) }
                .flatMap { updatedCart ->
                    shoppingCartDataSource.saveShoppingCart(updatedCart)
                }
    }


}
