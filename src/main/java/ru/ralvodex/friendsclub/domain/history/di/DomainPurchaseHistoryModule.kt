/*
 * Installs the history and profile repository bindings that HistoryModelImpl's constructor needs.
 * It then binds HistoryModel to a single HistoryModelImpl instance, shared by injections resolved
 * through this module's scope.
 */
package ru.ralvodex.friendsclub.domain.history.di

import ru.ralvodex.friendsclub.domain.history.HistoryModel
import ru.ralvodex.friendsclub.domain.history.HistoryModelImpl
import ru.ralvodex.friendsclub.repository.history.di.RepositoriesHistoryBindings
import ru.ralvodex.friendsclub.repository.profile.di.RepositoriesProfileBindings
import toothpick.config.Module

class DomainPurchaseHistoryModule : Module() {
    init {
        // Repositories
        RepositoriesHistoryBindings.bindInto(this)
        RepositoriesProfileBindings.bindInto(this)

        // Model
        bind(HistoryModel::class.java)
            .to(HistoryModelImpl::class.java)
            .singleton()
    }
}
