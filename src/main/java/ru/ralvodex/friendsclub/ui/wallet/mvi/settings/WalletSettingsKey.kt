/*
 * A Parcelable screen key whose createController builds a new WalletSettingsController on each
 * call.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.settings

import com.bluelinelabs.conductor.Controller

import kotlinx.parcelize.Parcelize

import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class WalletSettingsKey : ScreenKey() {
    override fun createController(): Controller = WalletSettingsController()
}
