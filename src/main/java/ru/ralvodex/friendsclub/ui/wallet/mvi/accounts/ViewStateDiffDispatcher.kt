/*
 * Holds an AccountsController that is set after construction; reading it before assignment throws.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.accounts

class ViewStateDiffDispatcher {
    lateinit var controller: AccountsController
}
