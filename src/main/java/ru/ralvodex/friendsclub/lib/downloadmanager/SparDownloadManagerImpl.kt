package ru.ralvodex.friendsclub.lib.downloadmanager

import android.content.Context
import javax.inject.Inject
import ru.ralvodex.base.core.annotations.ApplicationContext

/**
 * The app's [SparDownloadManager], bound for the sale pager. It takes the application context the
 * factory hands it; the interface asks for nothing more.
 */
class SparDownloadManagerImpl @Inject constructor(
    @ApplicationContext private val context: Context
) : SparDownloadManager
