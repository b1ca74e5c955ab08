/*
 * Exposes the controller's events passed through filterMap(5); the presenter casts each item to
 * String.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.confirm

import kd.confirm.ConfirmAuthController
import ru.ralvodex.base.ui.mvi.core.util.filterMap

internal object SmsContentEventsProperty {
    fun get(receiver: ConfirmAuthScreen.View) =
        (receiver as ConfirmAuthController).events.filterMap(5)
}
