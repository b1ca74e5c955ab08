package ru.ralvodex.friendsclub.ui.wallet.mvi.unavailable

import com.bluelinelabs.conductor.Controller

import kotlinx.parcelize.Parcelize

import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

/**
 * One key for both unavailable routes; type tells the screen which case to show.
 */
@Parcelize
class WalletUnavailableKey(
    val type: UnavailableScreen
) : ScreenKey() {

    enum class UnavailableScreen {
        kd,
        spar20
    }

    override fun createController(): Controller {
        return WalletUnavailableController()
    }
}
