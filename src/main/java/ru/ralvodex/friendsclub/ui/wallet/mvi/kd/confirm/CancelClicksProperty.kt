/*
 * Turns clicks on the back button into a debounced Unit stream; the receiver must be a
 * ConfirmAuthController.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.confirm

import com.jakewharton.rxbinding2.view.clicks
import io.reactivex.Observable
import kd.confirm.ConfirmAuthController
import ru.ralvodex.base.ui.mvi.core.util.debounceEvents

internal object CancelClicksProperty {
    fun get(receiver: ConfirmAuthScreen.View): Observable<Unit> {
        return (receiver as ConfirmAuthController).binding.btnBack.clicks().debounceEvents()
    }
}
