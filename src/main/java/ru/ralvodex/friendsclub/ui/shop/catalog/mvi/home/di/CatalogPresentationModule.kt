/*
 * Toothpick module that maps seven catalog presentation interfaces onto their Impl classes, so
 * code injected from a scope that installs it gets those implementations without naming them. The
 * bindings cover product, go-product and promotion items, money and quantity text, quantity length
 * measuring, and user profile with majority data. All of the work happens in the initializer, so
 * installing the module into a scope is the only step a caller takes. The bindings do not depend
 * on each other, so their order has no meaning.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.di

import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.transformers.UserProfileAndMajorityToUiTransformer
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.transformers.UserProfileAndMajorityToUiTransformerImpl
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.list.transformer.GoProductItemToUiTransformer
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.list.transformer.GoProductItemToUiTransformerImpl
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.MoneyToTextTransformer
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.MoneyToTextTransformerImpl
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.ProductItemToUiTransformer
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.ProductItemToUiTransformerImpl
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.ProductMaxQuantityLengthMeasurer
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.ProductMaxQuantityLengthMeasurerImpl
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.ProductQuantityToStringTransformer
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.ProductQuantityToStringTransformerImpl
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.PromotionToUiTransformer
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.PromotionToUiTransformerImpl
import toothpick.config.Module

class CatalogPresentationModule: Module() {
  init {
    // singleton() makes the scope that holds this module create one instance per binding and share
    // it with every injection point, so any mutable state inside an Impl is shared as well.
    // Without it, each injection would get a fresh instance.
    bind(ProductItemToUiTransformer::class.java)
        .to(ProductItemToUiTransformerImpl::class.java)
        .singleton()
    bind(GoProductItemToUiTransformer::class.java)
        .to(GoProductItemToUiTransformerImpl::class.java)
        .singleton()
    bind(PromotionToUiTransformer::class.java)
        .to(PromotionToUiTransformerImpl::class.java)
        .singleton()
    bind(MoneyToTextTransformer::class.java)
        .to(MoneyToTextTransformerImpl::class.java)
        .singleton()
    bind(ProductQuantityToStringTransformer::class.java)
        .to(ProductQuantityToStringTransformerImpl::class.java)
        .singleton()
    bind(ProductMaxQuantityLengthMeasurer::class.java)
        .to(ProductMaxQuantityLengthMeasurerImpl::class.java)
        .singleton()
    bind(UserProfileAndMajorityToUiTransformer::class.java)
        .to(UserProfileAndMajorityToUiTransformerImpl::class.java)
        .singleton()
  }
}
