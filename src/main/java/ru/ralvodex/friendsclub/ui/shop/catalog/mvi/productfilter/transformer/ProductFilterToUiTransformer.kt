/*
 * Declares the contract for mapping one domain ProductFilter to a FilterComponentUi, exposed as a
 * plain one-argument function.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.transformer

import ru.ralvodex.friendsclub.domain.entities.catalog.products.filter.ProductFilter
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.entities.FilterComponentUi

interface ProductFilterToUiTransformer : Function1<ProductFilter, FilterComponentUi<*>>
