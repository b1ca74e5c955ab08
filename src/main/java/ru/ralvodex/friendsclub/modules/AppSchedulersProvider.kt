/*
 * Supplies AppSchedulers with a new DefaultAppSchedulers on each get call. The provider itself
 * needs no injected dependencies.
 */
package ru.ralvodex.friendsclub.modules

import javax.inject.Inject
import javax.inject.Provider
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.util.DefaultAppSchedulers

class AppSchedulersProvider @Inject constructor() : Provider<AppSchedulers> {

    override fun get(): AppSchedulers {
        return DefaultAppSchedulers()
    }
}
