/*
 * Binds TicketsRepository to TicketsRepositoryImpl as a singleton inside whatever Toothpick module
 * is passed to bindInto, so every injection from that scope shares one instance.
 */
package ru.ralvodex.friendsclub.repository.tickets.di

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.friendsclub.repository.tickets.TicketsRepository
import ru.ralvodex.friendsclub.repository.tickets.TicketsRepositoryImpl
import toothpick.config.Module

object TicketsModuleBindings : ToothpickModuleBindings {

  override fun bindInto(module: Module) {
    module.bind(TicketsRepository::class.java).to(TicketsRepositoryImpl::class.java).singleton()
  }
}
