/*
 * Defines the contract for a phone-entry screen with an agreement checkbox: ViewState carries the
 * entered phone, whether it is valid, an optional send state and the texts to show, while View
 * extends MviView over that state and exposes each user input as an Observable stream.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.auth_new_flow

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView

class AuthNewFlowScreen {

    data class ViewState(
        val initialPhone: String,
        val basePhone: String?,
        val loyaltyId: String?,
        val userName: String?,
        val phone: String,
        val phoneIsValid: Boolean,
        val sendState: LceStateGeneric<*, *>?,
        val isChecked: Boolean,
        val textsOnScreen: TextsOnScreen
    )

    /**
     * Only fyiPhone may be null; every other screen text is required.
     */
    data class TextsOnScreen(
        val title: CharSequence,
        val description: CharSequence,
        val fyiPhone: CharSequence?,
        val info: CharSequence,
        val button: CharSequence
    )

    interface View : MviView<ViewState> {
        /** Links tapped in the agreement text. */
        fun linkClicks(): Observable<String>
        fun check(): Observable<Boolean>
        fun phoneUpdatedEvent(): Observable<String>
        fun phoneCompletedEvent(): Observable<Boolean>
        fun tapConfirm(): Observable<Unit>
        fun tapBack(): Observable<Unit>
    }
}
