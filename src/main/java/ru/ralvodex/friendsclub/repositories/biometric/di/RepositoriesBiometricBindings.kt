/*
 * Binds the BiometricRepository interface to BiometricRepositoryImpl, so that a Toothpick scope
 * built from this module serves the implementation whenever the interface is requested.
 */
package ru.ralvodex.friendsclub.repositories.biometric.di

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.friendsclub.repositories.biometric.BiometricRepository
import ru.ralvodex.friendsclub.repositories.biometric.BiometricRepositoryImpl
import toothpick.config.Module

object RepositoriesBiometricBindings: ToothpickModuleBindings {
    override fun bindInto(module: Module) {
        module.bind(BiometricRepository::class.java).to(BiometricRepositoryImpl::class.java)
    }
}
