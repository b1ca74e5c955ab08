package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite.transformers

import kotlin.jvm.functions.Function3
import ru.ralvodex.friendsclub.domain.entities.favorite.FavoriteResponse
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.CartItem
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite.FavoritesScreen

/**
 * [Function3] instances transform a [List] of [CartItem], an instance of [FavoriteResponse]
 * and a [Boolean] flag into [FavoritesScreen.FavoritesListState]
 */
interface FavoritesToUiTransformer: Function3<List<CartItem>?, FavoriteResponse, Boolean, FavoritesScreen.FavoritesListState>
