/*
 * Injectable PlayMarket implementation that receives the foreground activity's context.
 */
package ru.ralvodex.friendsclub.ui.core.utils

import android.content.Context
import javax.inject.Inject
import ru.ralvodex.base.core.annotations.ForegroundActivityContext

class AndroidPlayMarket @Inject constructor(@ForegroundActivityContext context: Context) : PlayMarket
