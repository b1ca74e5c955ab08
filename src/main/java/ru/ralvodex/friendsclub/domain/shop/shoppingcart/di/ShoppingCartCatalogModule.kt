/*
 * Wires the cart's catalog layer the same way as the Go module, but on the plain repository
 * bindings. The product and shopping-cart helpers add their bindings first, then the catalog
 * model, formatter and changer are bound.
 */
package ru.ralvodex.friendsclub.domain.shop.shoppingcart.di

import ru.ralvodex.friendsclub.domain.shop.shoppingcart.QuantityChanger
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.QuantityChangerImpl
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.QuantityFormatter
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.QuantityFormatterImpl
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModel
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModelImpl
import ru.ralvodex.friendsclub.repository.shop.di.RepositoriesShoppingCartBindings
import ru.ralvodex.friendsclub.repository.shop.product.di.RepositoriesProductBindings
import toothpick.config.Module

class ShoppingCartCatalogModule : Module() {
    init {
        RepositoriesProductBindings.bindInto(this)
        RepositoriesShoppingCartBindings.bindInto(this)
        // singleton() keeps one instance of each implementation per scope this module is installed
        // in, so consumers in that scope share one cart model.
        bind(ShoppingCartCatalogModel::class.java).to(ShoppingCartCatalogModelImpl::class.java).singleton()
        bind(QuantityFormatter::class.java).to(QuantityFormatterImpl::class.java).singleton()
        bind(QuantityChanger::class.java).to(QuantityChangerImpl::class.java).singleton()
    }
}
