package ru.ralvodex.friendsclub.util

import android.content.Context
import ru.ralvodex.base.core.util.SparNotifications

/**
 * Implementation of [SparNotifications] to the Android OS
 *
 * @property context The context of launched android OS
 */
class AndroidNotifications(
    val context: Context
) : SparNotifications
