/*
 * Creates a MembersPresenter for Toothpick by reading the schedulers, the resource reader and the
 * shared account from the given scope and passing them to the constructor in that order. The
 * target scope is the incoming scope unchanged. Every annotation query answers false, so no
 * singleton, releasable or scope-bound behavior is declared.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.account.settings.members

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.friendsclub.domain.shared.accounts.ModelSharedAccount
import toothpick.Factory
import toothpick.Scope

internal class MembersPresenter__Factory : Factory<MembersPresenter> {
  override fun createInstance(scope: Scope): MembersPresenter {
    val scopeWithAnnotations = getTargetScope(scope)
    val schedulers: AppSchedulers = scopeWithAnnotations.getInstance(AppSchedulers::class.java)
    val resourceReader: ResourceReader = scopeWithAnnotations.getInstance(ResourceReader::class.java)
    val account: ModelSharedAccount = scopeWithAnnotations.getInstance(ModelSharedAccount::class.java)
    return MembersPresenter(schedulers, resourceReader, account)
  }

  override fun getTargetScope(scope: Scope) : Scope {
    return scope
  }

  override fun hasSingletonAnnotation() = false

  override fun hasReleasableAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasScopeAnnotation() = false
}
