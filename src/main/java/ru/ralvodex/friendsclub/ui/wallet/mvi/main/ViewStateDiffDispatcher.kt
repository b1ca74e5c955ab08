/*
 * Holds a WalletController that must be assigned before any read, or the access throws.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.main

class ViewStateDiffDispatcher {

    lateinit var walletController: WalletController
}
