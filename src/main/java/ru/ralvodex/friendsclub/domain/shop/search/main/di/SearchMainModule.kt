/*
 * Same shape as GoSearchMainModule, but registers repository bindings from
 * RepositoriesSearchBindings before binding SearchMainModel to SearchMainModelImpl as a scope
 * singleton.
 */
package ru.ralvodex.friendsclub.domain.shop.search.main.di

import ru.ralvodex.friendsclub.domain.shop.search.main.SearchMainModel
import ru.ralvodex.friendsclub.domain.shop.search.main.SearchMainModelImpl
import ru.ralvodex.friendsclub.repository.shop.catalog.di.RepositoriesSearchBindings
import toothpick.config.Module

class SearchMainModule : Module() {
    init {
        RepositoriesSearchBindings.bindInto(this)
        bind(SearchMainModel::class.java).to(SearchMainModelImpl::class.java).singleton()
    }
}
