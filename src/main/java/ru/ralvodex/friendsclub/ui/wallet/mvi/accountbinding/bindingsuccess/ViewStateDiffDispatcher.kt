/*
 * Keeps a controller that is set later; reading it before assignment throws.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.bindingsuccess

class ViewStateDiffDispatcher() {

  lateinit var controller: AccountBindingSuccessController

}
