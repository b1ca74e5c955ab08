/*
 * Toothpick module for order history: it first applies the shared repository order bindings to
 * itself, then binds GoOrderHistoryModel to GoOrderHistoryModelImpl as one shared singleton.
 */
package ru.ralvodex.friendsclub.domain.shop.go.di

import ru.ralvodex.friendsclub.domain.shop.go.GoOrderHistoryModel
import ru.ralvodex.friendsclub.domain.shop.go.GoOrderHistoryModelImpl
import ru.ralvodex.friendsclub.repository.shop.di.GoRepositoriesOrderBindings
import toothpick.config.Module

class GoOrderHistoryModule : Module() {
  init {
    GoRepositoriesOrderBindings.bindInto(this)

    bind(GoOrderHistoryModel::class.java)
        .to(GoOrderHistoryModelImpl::class.java)
        .singleton()
  }
}
