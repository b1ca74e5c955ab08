/*
 * Registers a Toothpick module that binds six interfaces used by the search product list to their
 * implementation classes. Each binding is marked singleton, so anything injected from a scope that
 * installs this module shares one instance of each implementation.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.search.di

import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.transformers.UserProfileAndMajorityToUiTransformer
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.transformers.UserProfileAndMajorityToUiTransformerImpl
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.MoneyToTextTransformer
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.MoneyToTextTransformerImpl
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.ProductItemToUiTransformer
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.ProductItemToUiTransformerImpl
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.ProductMaxQuantityLengthMeasurer
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.ProductMaxQuantityLengthMeasurerImpl
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.ProductQuantityToStringTransformer
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.ProductQuantityToStringTransformerImpl
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.search.SearchResponseToUiTransformer
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.search.SearchResponseToUiTransformerImpl
import toothpick.config.Module

/**
 * Installing this module into a scope is what makes these interfaces injectable there; all
 * bindings are set up in the init block, so they exist as soon as the module is constructed.
 */
class SearchProductListPresentationModule : Module() {
    init {
        bind(ProductItemToUiTransformer::class.java)
            .to(ProductItemToUiTransformerImpl::class.java)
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
        bind(SearchResponseToUiTransformer::class.java)
            .to(SearchResponseToUiTransformerImpl::class.java)
            .singleton()
        // This transformer comes from the alcohol package, so the search list reuses it instead of
        // a search-specific one.
        bind(UserProfileAndMajorityToUiTransformer::class.java)
            .to(UserProfileAndMajorityToUiTransformerImpl::class.java)
            .singleton()
    }
}
