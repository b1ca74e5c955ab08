/*
 * Marker interface with no members, implemented by FavoritesModelImpl.
 */
package ru.ralvodex.friendsclub.domain.shop.product.favorites

interface FavoritesModel
