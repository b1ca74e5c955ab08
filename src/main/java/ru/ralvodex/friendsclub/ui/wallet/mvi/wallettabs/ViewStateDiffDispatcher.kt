/*
 * Holds a WalletTabsController reference that must be assigned before it is read.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.wallettabs

class ViewStateDiffDispatcher {
    lateinit var controller: WalletTabsController

}
