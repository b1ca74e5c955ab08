/*
 * Maps the stories repository interface to its implementation inside a Toothpick module, marked
 * singleton so injections in that scope share one instance.
 */
package di

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.friendsclub.repository.stories.StoriesRepository
import ru.ralvodex.friendsclub.repository.stories.StoriesRepositoryImpl
import toothpick.config.Module

object StoriesRepositoryBindings : ToothpickModuleBindings {

    override fun bindInto(module: Module) {
        with(module) {

            bind(StoriesRepository::class.java).to(StoriesRepositoryImpl::class.java).singleton()

        }
    }
}
