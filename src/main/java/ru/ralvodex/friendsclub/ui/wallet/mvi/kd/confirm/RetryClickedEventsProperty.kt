/*
 * Exposes the controller's events passed through filterMap(3) and then debounceEvents; the
 * receiver must be a ConfirmAuthController.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.confirm

import kd.confirm.ConfirmAuthController
import ru.ralvodex.base.ui.mvi.core.util.debounceEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMap

internal object RetryClickedEventsProperty {
    fun get(receiver: ConfirmAuthScreen.View) =
        (receiver as ConfirmAuthController).events.filterMap(3).debounceEvents()
}
