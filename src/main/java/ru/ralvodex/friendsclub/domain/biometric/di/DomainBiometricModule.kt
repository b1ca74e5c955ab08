/*
 * Toothpick module that adds the biometric repository bindings into itself, then binds
 * BiometricModel to BiometricModelImpl as a singleton in the installing scope.
 */
package ru.ralvodex.friendsclub.domain.biometric.di

import ru.ralvodex.friendsclub.domain.biometric.BiometricModel
import ru.ralvodex.friendsclub.domain.biometric.BiometricModelImpl
import ru.ralvodex.friendsclub.repositories.biometric.di.RepositoriesBiometricBindings
import toothpick.config.Module

class DomainBiometricModule : Module() {
        init {
            RepositoriesBiometricBindings.bindInto(this)
            bind(BiometricModel::class.java).to(BiometricModelImpl::class.java).singleton()
        }
    }
