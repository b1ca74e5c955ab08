/*
 * Supplies DynamicResourceReader to the Toothpick injector by wrapping the application Context and
 * the DynamicTextDatabase in an AndroidDynamicResourceReader each time get runs.
 */
package ru.ralvodex.friendsclub.modules

import android.content.Context
import javax.inject.Inject
import javax.inject.Provider
import ru.ralvodex.base.core.annotations.ApplicationContext
import ru.ralvodex.base.domain.core.util.resources.DynamicResourceReader
import ru.ralvodex.friendsclub.data.storage.db.kd_pay.DynamicTextDatabase
import ru.ralvodex.friendsclub.util.AndroidDynamicResourceReader

class DynamicResourceReaderProvider @Inject constructor(
        @ApplicationContext private val appContext: Context,
        private val dynamicTextDatabase: DynamicTextDatabase
) : Provider<DynamicResourceReader> {

    /**
     * Builds a new reader on every call and caches nothing here.
     */
    override fun get(): DynamicResourceReader =
            AndroidDynamicResourceReader(appContext, dynamicTextDatabase)
}
