/*
 * Exposes ProductListModelImpl as the ProductListModel interface. get returns the injected
 * implementation on every call, so each call yields the same object.
 */
package ru.ralvodex.friendsclub.domain.shop.product.list.di

import javax.inject.Inject
import javax.inject.Provider
import ru.ralvodex.friendsclub.domain.shop.product.list.ProductListModel
import ru.ralvodex.friendsclub.domain.shop.product.list.ProductListModelImpl

class ProductListProvider @Inject constructor(
    val productListModelImpl: ProductListModelImpl
): Provider<ProductListModel> {
    override fun get(): ProductListModel = productListModelImpl
}
