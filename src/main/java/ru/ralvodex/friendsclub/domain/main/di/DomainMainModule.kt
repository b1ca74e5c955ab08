/*
 * Registers wallet-settings, main and profile repository bindings, then exposes RProcModel through
 * RProcModelImpl, all within one Toothpick module.
 */
package ru.ralvodex.friendsclub.domain.main.di

import ru.ralvodex.friendsclub.domain.main.RProcModel
import ru.ralvodex.friendsclub.domain.main.RProcModelImpl
import ru.ralvodex.friendsclub.repository.main.di.RepositoriesMainModule
import ru.ralvodex.friendsclub.repository.profile.di.RepositoriesProfileBindings
import ru.ralvodex.friendsclub.repository.wallet.di.WalletSettingsRepositoryBinding
import toothpick.config.Module

class DomainMainModule : Module() {

    init {
        WalletSettingsRepositoryBinding.bindInto(this)
        RepositoriesMainModule.bindInto(this)
        RepositoriesProfileBindings.bindInto(this)

        // Singleton means one RProcModelImpl is shared within whichever scope installs this
        // module.
        bind(RProcModel::class.java)
                .to(RProcModelImpl::class.java)
                .singleton()
    }

}
