/*
 * Holds the ShowcasePresenter passed to its constructor as a read-only property, and declares no
 * other members.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.tickets.showcase

class ActionsReducer(val presenter: ShowcasePresenter)
