/*
 * Registers HistoryRepositoryImpl as the type Toothpick supplies for HistoryRepository once
 * bindInto is applied to a module.
 */
package ru.ralvodex.friendsclub.repository.history.di

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.friendsclub.repository.history.HistoryRepository
import ru.ralvodex.friendsclub.repository.history.HistoryRepositoryImpl
import toothpick.config.Module

object RepositoriesHistoryBindings : ToothpickModuleBindings {
    override fun bindInto(module: Module) {
        // There is no singleton or scope call, so each lookup builds a new instance.
        module.bind(HistoryRepository::class.java).to(HistoryRepositoryImpl::class.java)
    }
}
