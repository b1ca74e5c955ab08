/*
 * controller must be assigned before any read, or lateinit access throws.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages

class ViewStateDiffDispatcher {

    lateinit var controller: TicketController
}
