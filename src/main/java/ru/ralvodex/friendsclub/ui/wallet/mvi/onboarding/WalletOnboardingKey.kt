/*
 * Screen key carrying the card scope name; the controller reads it back when it builds its
 * presenter.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.onboarding

import com.bluelinelabs.conductor.Controller

import kotlinx.parcelize.Parcelize

import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class WalletOnboardingKey(
    val cardScopeName: String
) : ScreenKey() {
    override fun createController(): Controller {
        return WalletOnboardingControler()
    }
}
