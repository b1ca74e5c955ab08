/*
 * A Toothpick Module subclass, unlike the object-based bindings. Constructing it registers
 * UserStateRepositoryImpl as the singleton UserStateRepository.
 */
package ru.ralvodex.friendsclub.repository.userstate.di

import ru.ralvodex.friendsclub.repository.userstate.UserStateRepository
import ru.ralvodex.friendsclub.repository.userstate.UserStateRepositoryImpl
import toothpick.config.Module

class RepositoriesUserStateBindings : Module() {
  init {
    bind(UserStateRepository::class.java).to(UserStateRepositoryImpl::class.java).singleton()
  }
}
