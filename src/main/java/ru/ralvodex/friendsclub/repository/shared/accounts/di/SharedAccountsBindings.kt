/*
 * Tells Toothpick, once bindInto is called on a module, to serve SharedAccountsRepository with
 * SharedAccountsRepositoryImpl.
 */
package ru.ralvodex.friendsclub.repository.shared.accounts.di

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.friendsclub.repository.shared.accounts.SharedAccountsRepository
import ru.ralvodex.friendsclub.repository.shared.accounts.SharedAccountsRepositoryImpl
import toothpick.config.Module

object SharedAccountsBindings : ToothpickModuleBindings {

    override fun bindInto(module: Module) {
        // The implementation class is bound here with no scope or singleton marker.
        module.bind(SharedAccountsRepository::class.java).to(SharedAccountsRepositoryImpl::class.java)
    }
}
