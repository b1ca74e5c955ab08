/*
 * Toothpick module that first registers StoriesRepositoryBindings into itself, then binds
 * StoriesModel to StoriesModelImpl as a singleton in the installing scope.
 */
package ru.ralvodex.friendsclub.domain.stories.di

import di.StoriesRepositoryBindings
import ru.ralvodex.friendsclub.domain.stories.StoriesModel
import ru.ralvodex.friendsclub.domain.stories.StoriesModelImpl
import toothpick.config.Module

class DomainStoriesModule : Module() {
    init {
        StoriesRepositoryBindings.bindInto(this)
        bind(StoriesModel::class.java).to(StoriesModelImpl::class.java).singleton()
    }
}
