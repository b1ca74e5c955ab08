/*
 * Holds a ChequeController assigned later; reading it before assignment throws
 * UninitializedPropertyAccessException.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.cheque

class ViewStateDiffDispatcher {

    lateinit var chequeController: ChequeController
}
