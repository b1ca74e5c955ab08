/*
 * Registers the product list screen's presentation helpers with Toothpick, binding each interface
 * to the implementation class Toothpick builds when the interface is requested. Every binding is
 * marked singleton, so each implementation is created once per scope where this module is
 * installed and shared by all consumers there. The formatting helpers for money, quantity text and
 * quantity length are bound in the same module, so anything built from that scope that depends on
 * them receives those shared instances. The module keeps no state of its own. Its bindings take
 * effect only after it is installed into a scope, and nothing here sets the order in which the
 * implementations are created.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.di

import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.list.transformer.GoProductItemToUiTransformer
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.list.transformer.GoProductItemToUiTransformerImpl
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productlist.GoProductFiltersChecker
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productlist.GoProductFiltersCheckerImpl
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.MoneyToTextTransformer
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.MoneyToTextTransformerImpl
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.ProductItemToUiTransformer
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.ProductItemToUiTransformerImpl
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.ProductMaxQuantityLengthMeasurer
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.ProductMaxQuantityLengthMeasurerImpl
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.ProductQuantityToStringTransformer
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.ProductQuantityToStringTransformerImpl
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.ProductFiltersChecker
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.ProductFiltersCheckerImpl
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.transformers.CategoriesListToUiTransformer
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.transformers.CategoriesListToUiTransformerImpl
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.transformers.ProductListToUiTransformer
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.transformers.ProductListToUiTransformerImpl
import toothpick.config.Module

class ProductListPresentationModule : Module() {

    /**
     * All bindings are declared in the initializer, so they exist as soon as the module is
     * constructed; a new helper for this screen needs its own bind line here to be injectable.
     */
    init {
        bind(ProductItemToUiTransformer::class.java).to(ProductItemToUiTransformerImpl::class.java).singleton()
        // The Go item transformer and Go filters checker sit beside their plain counterparts as
        // separate interfaces, so each one resolves to its own implementation.
        bind(GoProductItemToUiTransformer::class.java).to(GoProductItemToUiTransformerImpl::class.java).singleton()
        bind(MoneyToTextTransformer::class.java).to(MoneyToTextTransformerImpl::class.java).singleton()
        bind(ProductQuantityToStringTransformer::class.java).to(ProductQuantityToStringTransformerImpl::class.java).singleton()
        bind(ProductMaxQuantityLengthMeasurer::class.java).to(ProductMaxQuantityLengthMeasurerImpl::class.java).singleton()
        bind(ProductListToUiTransformer::class.java).to(ProductListToUiTransformerImpl::class.java).singleton()
        bind(ProductFiltersChecker::class.java).to(ProductFiltersCheckerImpl::class.java).singleton()
        bind(GoProductFiltersChecker::class.java).to(GoProductFiltersCheckerImpl::class.java).singleton()
        bind(CategoriesListToUiTransformer::class.java).to(CategoriesListToUiTransformerImpl::class.java).singleton()
    }
}
