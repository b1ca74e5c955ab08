/*
 * Implements AppReloader; its injected constructor takes the Context qualified as
 * ForegroundActivityContext.
 */
package ru.ralvodex.friendsclub.ui.help.mvi.main

import android.content.Context
import javax.inject.Inject
import ru.ralvodex.base.core.annotations.ForegroundActivityContext

internal class AppReloaderImpl @Inject constructor(
    @ForegroundActivityContext context: Context
) : AppReloader
