/*
 * Holds a lateinit controller; reading it before it is assigned throws.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.useraction

class ViewStateDiffDispatcher {
    lateinit var controller: WalletActionsController
}
