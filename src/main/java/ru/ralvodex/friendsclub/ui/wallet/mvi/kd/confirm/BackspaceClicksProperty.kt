/*
 * Turns clicks on the backspace button of a ConfirmAuthController view into a Unit stream.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.confirm

import com.jakewharton.rxbinding2.view.clicks
import io.reactivex.Observable
import kd.confirm.ConfirmAuthController

internal object BackspaceClicksProperty {
    fun get(receiver: ConfirmAuthScreen.View): Observable<Unit> =
        (receiver as ConfirmAuthController).binding.btnBackspace.clicks()
}
