/*
 * Toothpick module that wires the cart's catalog layer onto the Go repository bindings. It first
 * lets the product and shopping-cart binding helpers add their bindings to this module. It then
 * binds the catalog model, quantity formatter and quantity changer to their implementations.
 */
package ru.ralvodex.friendsclub.domain.shop.shoppingcart.di

import ru.ralvodex.friendsclub.domain.shop.shoppingcart.QuantityChanger
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.QuantityChangerImpl
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.QuantityFormatter
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.QuantityFormatterImpl
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModel
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModelImpl
import ru.ralvodex.friendsclub.repository.shop.di.GoRepositoriesShoppingCartBindings
import ru.ralvodex.friendsclub.repository.shop.product.di.GoRepositoriesProductBindings
import toothpick.config.Module

class GoShoppingCartCatalogModule : Module() {
    init {
        GoRepositoriesProductBindings.bindInto(this)
        GoRepositoriesShoppingCartBindings.bindInto(this)
        // Each binding is a singleton, so all injections from the scope holding this module share
        // one instance.
        bind(ShoppingCartCatalogModel::class.java).to(ShoppingCartCatalogModelImpl::class.java).singleton()
        bind(QuantityFormatter::class.java).to(QuantityFormatterImpl::class.java).singleton()
        bind(QuantityChanger::class.java).to(QuantityChangerImpl::class.java).singleton()
    }
}
