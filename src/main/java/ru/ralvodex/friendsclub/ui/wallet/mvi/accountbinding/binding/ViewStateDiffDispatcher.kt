/*
 * Holds an AccountBindingController that must be assigned before any read, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding

class ViewStateDiffDispatcher {

    lateinit var accountBindingController: AccountBindingController

}
