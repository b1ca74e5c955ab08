/*
 * Toothpick module that first installs the favorite repository bindings from
 * RepositoriesFavoriteBindings, then binds FavoritesModel to FavoritesModelImpl as a singleton.
 */
package ru.ralvodex.friendsclub.domain.shop.product.favorites.di

import ru.ralvodex.friendsclub.domain.shop.product.favorites.FavoritesModel
import ru.ralvodex.friendsclub.domain.shop.product.favorites.FavoritesModelImpl
import ru.ralvodex.friendsclub.repository.shop.product.di.RepositoriesFavoriteBindings
import toothpick.config.Module

class FavoritesModule : Module(){
    init {
        RepositoriesFavoriteBindings.bindInto(this)
        bind(FavoritesModel::class.java).to(FavoritesModelImpl::class.java).singleton()
    }
}
