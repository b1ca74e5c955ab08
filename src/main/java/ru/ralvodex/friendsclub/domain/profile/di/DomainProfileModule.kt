/*
 * Builds one Toothpick module for the profile domain. It first copies the user-majority, order,
 * profile, push-setting, bonuses and main repository bindings into itself through their bindInto
 * helpers. It then binds four profile model interfaces to their implementations, so a scope that
 * installs only this module can resolve both the models and those repositories.
 */
package ru.ralvodex.friendsclub.domain.profile.di

import ru.ralvodex.friendsclub.domain.profile.BonusesTransferModel
import ru.ralvodex.friendsclub.domain.profile.BonusesTransferModelImpl
import ru.ralvodex.friendsclub.domain.profile.ProfileModel
import ru.ralvodex.friendsclub.domain.profile.ProfileModelImpl
import ru.ralvodex.friendsclub.domain.profile.ProfileUpdateModel
import ru.ralvodex.friendsclub.domain.profile.ProfileUpdateModelImpl
import ru.ralvodex.friendsclub.domain.profile.SendMessageModel
import ru.ralvodex.friendsclub.domain.profile.SendMessageModelImpl
import ru.ralvodex.friendsclub.repository.main.di.RepositoriesMainModule
import ru.ralvodex.friendsclub.repository.profile.di.RepositoriesBonusesBindings
import ru.ralvodex.friendsclub.repository.profile.di.RepositoriesProfileBindings
import ru.ralvodex.friendsclub.repository.pushsetting.di.RepositoriesPushSettingBindings
import ru.ralvodex.friendsclub.repository.shop.di.GoRepositoriesOrderBindings
import ru.ralvodex.friendsclub.repository.shop.di.RepositoriesOrderBindings
import ru.ralvodex.friendsclub.repository.usermajority.di.RepositoriesUserMajorityBindings
import toothpick.config.Module

class DomainProfileModule : Module() {
    init {
        RepositoriesUserMajorityBindings.bindInto(this)
        RepositoriesOrderBindings.bindInto(this)
        GoRepositoriesOrderBindings.bindInto(this)
        RepositoriesProfileBindings.bindInto(this)
        RepositoriesPushSettingBindings.bindInto(this)
        RepositoriesBonusesBindings.bindInto(this)
        RepositoriesMainModule.bindInto(this)
        // Because of singleton(), the scope holding this module creates one ProfileModelImpl and
        // one SendMessageModelImpl and hands the same instance to every injection.
        bind(ProfileModel::class.java).to(ProfileModelImpl::class.java).singleton()
        bind(SendMessageModel::class.java).to(SendMessageModelImpl::class.java).singleton()
        // These two bindings have no singleton(), so each injection gets a fresh instance.
        bind(ProfileUpdateModel::class.java).to(ProfileUpdateModelImpl::class.java)
        bind(BonusesTransferModel::class.java).to(BonusesTransferModelImpl::class.java)
    }
}
