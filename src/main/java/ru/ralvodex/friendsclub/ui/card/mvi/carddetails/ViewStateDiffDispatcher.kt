/*
 * Holds a controller reference that must be assigned before it is read.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.carddetails

class ViewStateDiffDispatcher {
    lateinit var controller: CardDetailsController
}
