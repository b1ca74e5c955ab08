/*
 * Declares the contract for turning a Sorting into one FilterComponentUi, as a one-argument
 * function.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.transformer

import ru.ralvodex.friendsclub.domain.entities.catalog.products.sorting.Sorting
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.entities.FilterComponentUi

interface SortingToUiTransformer : Function1<Sorting, FilterComponentUi<*>>
