/*
 * Holds a late-assigned CardInfoController; reading it before assignment throws
 * UninitializedPropertyAccessException.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.info

class ViewStateDiffDispatcher {

    lateinit var controller: CardInfoController
}
