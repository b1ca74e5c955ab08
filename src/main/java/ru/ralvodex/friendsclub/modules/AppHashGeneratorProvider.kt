/*
 * Supplies AppHashGenerator as an AppHashGeneratorImpl built from the application-qualified
 * Context. It creates a new generator on every get call rather than reusing one.
 */
package ru.ralvodex.friendsclub.modules

import android.content.Context
import javax.inject.Inject
import javax.inject.Provider
import ru.ralvodex.base.core.annotations.ApplicationContext
import ru.ralvodex.base.domain.core.util.app.AppHashGenerator
import ru.ralvodex.friendsclub.util.AppHashGeneratorImpl

class AppHashGeneratorProvider @Inject constructor(
        @param:ApplicationContext private val context: Context) : Provider<AppHashGenerator> {

    override fun get(): AppHashGenerator {
        return AppHashGeneratorImpl(context)
    }
}
