/*
 * Merges clicks on the ten digit buttons of a ConfirmAuthController into one stream of the tapped
 * digit, 0 to 9, which the presenter appends to the pin.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.confirm

import com.jakewharton.rxbinding2.view.clicks
import io.reactivex.Observable
import kd.confirm.ConfirmAuthController

internal object DigitClicksProperty {
    fun get(receiver: ConfirmAuthScreen.View): Observable<Int> {

        val binding = (receiver as ConfirmAuthController).binding

        // mergeArray keeps every button's clicks in arrival order, and each stream maps to the
        // digit shown on its button.
        return Observable.mergeArray(
            binding.btn0.clicks().map { 0 },
            binding.btn1.clicks().map { 1 },
            binding.btn2.clicks().map { 2 },
            binding.btn3.clicks().map { 3 },
            binding.btn4.clicks().map { 4 },
            binding.btn5.clicks().map { 5 },
            binding.btn6.clicks().map { 6 },
            binding.btn7.clicks().map { 7 },
            binding.btn8.clicks().map { 8 },
            binding.btn9.clicks().map { 9 }
        )
    }
}
