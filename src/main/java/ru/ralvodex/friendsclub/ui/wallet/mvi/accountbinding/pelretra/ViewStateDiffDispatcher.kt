/*
 * The controller must be assigned before it is read, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.pelretra

class ViewStateDiffDispatcher {
    lateinit var controller: PelreTraController
}
