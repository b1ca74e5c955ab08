/*
 * Toothpick module that first adds the repository bindings through BannersRepositoryBinding into
 * this module, then binds the banners model.
 */
package ru.ralvodex.friendsclub.domain.banners.di

import ru.ralvodex.friendsclub.domain.banners.BannersModel
import ru.ralvodex.friendsclub.domain.banners.BannersModelImpl
import ru.ralvodex.friendsclub.repository.banners.di.BannersRepositoryBinding
import toothpick.config.Module

class DomainBannersModule : Module() {

  init {
    BannersRepositoryBinding.bindInto(this)
    bind(BannersModel::class.java).to(BannersModelImpl::class.java).singleton()
  }
}
