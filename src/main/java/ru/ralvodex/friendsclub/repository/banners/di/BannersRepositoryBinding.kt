/*
 * Binds BannersRepository to BannersRepositoryImpl as a singleton, so the installing scope hands
 * out one shared repository built by its factory.
 */
package ru.ralvodex.friendsclub.repository.banners.di

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.friendsclub.repository.banners.BannersRepository
import ru.ralvodex.friendsclub.repository.banners.BannersRepositoryImpl
import toothpick.config.Module

object BannersRepositoryBinding : ToothpickModuleBindings {
    override fun bindInto(module: Module) {
        module.bind(BannersRepository::class.java).to(BannersRepositoryImpl::class.java).singleton()
    }
}
