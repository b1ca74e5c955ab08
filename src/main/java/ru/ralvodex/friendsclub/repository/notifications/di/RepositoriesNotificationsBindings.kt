/*
 * Adds one binding to a given Toothpick module, so that a request for NotificationsRepository is
 * served by NotificationsRepositoryImpl.
 */
package ru.ralvodex.friendsclub.repository.notifications.di

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.friendsclub.repository.notifications.NotificationsRepository
import ru.ralvodex.friendsclub.repository.notifications.NotificationsRepositoryImpl
import toothpick.config.Module

object RepositoriesNotificationsBindings : ToothpickModuleBindings {

    override fun bindInto(module: Module) {
        module.bind(NotificationsRepository::class.java).to(NotificationsRepositoryImpl::class.java)
    }

}
