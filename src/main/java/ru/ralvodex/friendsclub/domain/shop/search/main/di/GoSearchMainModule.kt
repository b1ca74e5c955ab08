/*
 * Toothpick module that applies the search repository bindings from GoRepositoriesSearchBindings
 * first, then binds SearchMainModel to SearchMainModelImpl as a singleton within the installing
 * scope.
 */
package ru.ralvodex.friendsclub.domain.shop.search.main.di

import ru.ralvodex.friendsclub.domain.shop.search.main.SearchMainModel
import ru.ralvodex.friendsclub.domain.shop.search.main.SearchMainModelImpl
import ru.ralvodex.friendsclub.repository.shop.catalog.di.GoRepositoriesSearchBindings
import toothpick.config.Module

class GoSearchMainModule : Module() {
    init {
        GoRepositoriesSearchBindings.bindInto(this)
        bind(SearchMainModel::class.java).to(SearchMainModelImpl::class.java).singleton()
    }
}
