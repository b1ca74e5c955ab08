/*
 * Fills the two @Inject fields of ForcedStoriesSyncService, storiesModel and then appSchedulers,
 * from the supplied scope. Both the factory and Toothpick.inject in the service's onCreate use it.
 */
package ru.ralvodex.friendsclub.domain.stories.services

import toothpick.MemberInjector
import toothpick.Scope

@Suppress("UNCHECKED_CAST")
class ForcedStoriesSyncService__MemberInjector : MemberInjector<ru.ralvodex.friendsclub.domain.stories.services.ForcedStoriesSyncService> {
  override fun inject(target: ru.ralvodex.friendsclub.domain.stories.services.ForcedStoriesSyncService, scope: Scope) {
    target.storiesModel = scope.getInstance(ru.ralvodex.friendsclub.domain.stories.StoriesModel::class.java)
    target.appSchedulers = scope.getInstance(ru.ralvodex.base.core.util.AppSchedulers::class.java)
  }
}
