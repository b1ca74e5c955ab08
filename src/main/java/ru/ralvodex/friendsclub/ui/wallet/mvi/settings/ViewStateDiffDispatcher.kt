/*
 * Holds a back-reference to the controller whose stored state and views the diff extension reads
 * and updates.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.settings

class ViewStateDiffDispatcher {
    lateinit var controller: WalletSettingsController
}
