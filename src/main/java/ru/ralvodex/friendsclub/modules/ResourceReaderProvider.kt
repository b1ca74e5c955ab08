/*
 * Supplies ResourceReader to the injector by wrapping the application Context in an
 * AndroidResourceReader.
 */
package ru.ralvodex.friendsclub.modules

import android.content.Context
import javax.inject.Inject
import javax.inject.Provider
import ru.ralvodex.base.core.annotations.ApplicationContext
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.friendsclub.util.AndroidResourceReader

class ResourceReaderProvider @Inject constructor(
        @ApplicationContext private val appContext: Context
) : Provider<ResourceReader> {

    /**
     * Each call builds a new reader over the same application Context.
     */
    override fun get(): ResourceReader =
            AndroidResourceReader(appContext)
}
