/*
 * Implements SettingsOpener with a Context injected under the ForegroundActivityContext qualifier.
 * It has no body of its own.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.settings

import android.content.Context
import javax.inject.Inject
import ru.ralvodex.base.core.annotations.ForegroundActivityContext

class AndroidSettingsOpener @Inject constructor(
    @ForegroundActivityContext
    val context: Context
): SettingsOpener
