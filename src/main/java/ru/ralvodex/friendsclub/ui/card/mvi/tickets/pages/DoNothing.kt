/*
 * ScreenAction with no data; as an object, every use shares one instance.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages

object DoNothing : ScreenAction()
