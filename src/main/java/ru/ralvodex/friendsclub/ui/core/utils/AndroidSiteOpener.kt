/*
 * Injectable SiteOpener that keeps the foreground activity's context as a public property.
 */
package ru.ralvodex.friendsclub.ui.core.utils

import android.content.Context
import javax.inject.Inject
import ru.ralvodex.base.core.annotations.ForegroundActivityContext

class AndroidSiteOpener @Inject constructor(
    @ForegroundActivityContext val context: Context
) : SiteOpener
