/*
 * A Toothpick module that binds five cart transformer interfaces and PriceCalculator to their Impl
 * classes. Each binding is marked singleton, so a scope that installs this module hands out one
 * shared instance per interface. A class that asks for one of these interfaces is given the Impl
 * named here.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.di

import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer.CartItemToProductTransformer
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer.CartItemToProductTransformerImpl
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer.CartItemToUnavailableProductTransformer
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer.CartItemToUnavailableProductTransformerImpl
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer.MoneyToTextTransformer
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer.MoneyToTextTransformerImpl
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer.ProductMaxQuantityLengthMeasurer
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer.ProductMaxQuantityLengthMeasurerImpl
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer.ProductQuantityToStringTransformer
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer.ProductQuantityToStringTransformerImpl
import toothpick.config.Module
import utils.PriceCalculator
import utils.PriceCalculatorImpl

/**
 * The cart's transformers, each bound as a singleton of the scope that installs this module; the
 * implementations hold no per-cart state.
 */
class ShoppingCartPresentationModule : Module() {

    init {
        // Maps CartItemToProductTransformer to its Impl, so the Impl is what gets injected
        // wherever the interface is requested.
        bind(CartItemToProductTransformer::class.java)
            .to(CartItemToProductTransformerImpl::class.java)
            .singleton()

        bind(CartItemToUnavailableProductTransformer::class.java)
            .to(CartItemToUnavailableProductTransformerImpl::class.java)
            .singleton()

        // Money formatting gets a single shared MoneyToTextTransformerImpl per scope, like the
        // other bindings here.
        bind(MoneyToTextTransformer::class.java)
            .to(MoneyToTextTransformerImpl::class.java)
            .singleton()

        bind(ProductQuantityToStringTransformer::class.java)
            .to(ProductQuantityToStringTransformerImpl::class.java)
            .singleton()

        bind(ProductMaxQuantityLengthMeasurer::class.java)
            .to(ProductMaxQuantityLengthMeasurerImpl::class.java)
            .singleton()

        // PriceCalculator comes from the utils package, outside the cart, but its binding is still
        // added by this module.
        bind(PriceCalculator::class.java)
            .to(PriceCalculatorImpl::class.java)
            .singleton()
    }
}
