/*
 * Holds an optional DocumentWalletController reference, which stays null until assigned.
 */
package ru.ralvodex.friendsclub.ui.document.mvi.document

class StateDiffDispatcher {
    var controller: DocumentWalletController? = null
}
