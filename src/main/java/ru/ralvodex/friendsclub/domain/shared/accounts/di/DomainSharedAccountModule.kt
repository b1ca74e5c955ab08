/*
 * Wires the shared-account domain layer. It adds the repository bindings first, then binds the
 * ModelSharedAccount interface to ModelSharedAccountImpl as a singleton, so the scope reuses one
 * instance for every injection.
 */
package ru.ralvodex.friendsclub.domain.shared.accounts.di

import ru.ralvodex.friendsclub.domain.shared.accounts.ModelSharedAccount
import ru.ralvodex.friendsclub.domain.shared.accounts.ModelSharedAccountImpl
import ru.ralvodex.friendsclub.repository.shared.accounts.di.SharedAccountsBindings
import toothpick.config.Module

class DomainSharedAccountModule : Module() {
  init {
    SharedAccountsBindings.bindInto(this)
    bind(ModelSharedAccount::class.java).to(ModelSharedAccountImpl::class.java).singleton()
  }
}
