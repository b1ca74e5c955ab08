/*
 * Binds PushsettingRepository to PushsettingRepositoryImpl as a singleton. Each scope holding this
 * module therefore injects one shared repository instance.
 */
package ru.ralvodex.friendsclub.repository.pushsetting.di

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.friendsclub.repository.pushsetting.PushsettingRepository
import ru.ralvodex.friendsclub.repository.pushsetting.PushsettingRepositoryImpl
import toothpick.config.Module

object RepositoriesPushSettingBindings : ToothpickModuleBindings {

    override fun bindInto(module: Module) {
        module.bind(PushsettingRepository::class.java)
            .to(PushsettingRepositoryImpl::class.java)
            .singleton()
    }

}
