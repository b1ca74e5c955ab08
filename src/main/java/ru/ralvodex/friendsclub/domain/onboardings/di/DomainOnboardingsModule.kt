/*
 * Binds ModelOnboardings to ModelOnboardingsImpl in the Toothpick scope that installs this module,
 * as one shared singleton instance.
 */
package ru.ralvodex.friendsclub.domain.onboardings.di

import ru.ralvodex.friendsclub.domain.onboardings.ModelOnboardings
import ru.ralvodex.friendsclub.domain.onboardings.ModelOnboardingsImpl
import toothpick.config.Module

class DomainOnboardingsModule : Module() {
    init {
        bind(ModelOnboardings::class.java).to(ModelOnboardingsImpl::class.java)
                .singleton()
    }
}
