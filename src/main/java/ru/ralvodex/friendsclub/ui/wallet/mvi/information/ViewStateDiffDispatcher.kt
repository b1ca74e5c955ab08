/*
 * Holds an InformationController; reading it before assignment throws.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.information

class ViewStateDiffDispatcher {
    lateinit var controller: InformationController
}
