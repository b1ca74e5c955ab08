/*
 * Holds a showcase controller that must be assigned before it is read.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.tickets.showcase

class ViewStateDiffDispatcher {

    lateinit var showcaseController: ShowcaseController
}
