/*
 * Toothpick module that registers the bindings from TicketsModuleBindings and then maps
 * ModelTickets to ModelTicketsImpl as a singleton, so its scope hands out one shared instance.
 */
package ru.ralvodex.friendsclub.domain.tickets.di

import ru.ralvodex.friendsclub.domain.tickets.ModelTickets
import ru.ralvodex.friendsclub.domain.tickets.ModelTicketsImpl
import ru.ralvodex.friendsclub.repository.tickets.di.TicketsModuleBindings
import toothpick.config.Module

class DomainTicketsModule : Module() {
    init {
        TicketsModuleBindings.bindInto(this)
        bind(ModelTickets::class.java).to(ModelTicketsImpl::class.java).singleton()
    }
}
